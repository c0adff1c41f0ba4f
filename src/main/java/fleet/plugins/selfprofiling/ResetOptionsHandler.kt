/*
 * On click, sets both state cells to the default start and stop option strings, discarding any
 * text the user typed.
 */
package fleet.plugins.selfprofiling

internal class ResetOptionsHandler(private val startOpts: noria.StateCell<noria.model.components.TextInputData>, private val stopOpts: noria.StateCell<noria.model.components.TextInputData>) : (noria.ui.events.HandlerScope) -> kotlin.Unit {
  override fun invoke(handler: noria.ui.events.HandlerScope) {
    startOpts.update(fleet.plugins.selfprofiling.DefaultStartOptionsText)
    stopOpts.update(fleet.plugins.selfprofiling.DefaultStopOptionsText)
  }
}
