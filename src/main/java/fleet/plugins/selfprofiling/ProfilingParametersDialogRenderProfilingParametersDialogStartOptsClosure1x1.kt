/*
 * Supplies the initial start options input, built from the dialog's stored startOptions entity
 * attribute at the moment it is invoked.
 */
package fleet.plugins.selfprofiling

internal class ProfilingParametersDialogRenderProfilingParametersDialogStartOptsClosure1x1(private val dialog: fleet.plugins.selfprofiling.ProfilingParametersDialog) : () -> noria.model.components.TextInputData {
  override fun invoke(): noria.model.components.TextInputData {
    return noria.ui.components.createTextInputData(dialog.options.startOptions)
  }
}
