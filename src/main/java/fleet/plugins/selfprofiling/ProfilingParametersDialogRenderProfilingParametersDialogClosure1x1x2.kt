package fleet.plugins.selfprofiling

import fleet.kernel.change
import kotlinx.coroutines.launch

/** Run: keeps and saves the typed options, closes the dialog and hands the options to its callback. */
internal class ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1x2(private val pluginScope: fleet.kernel.plugins.PluginScope, private val dialog: fleet.plugins.selfprofiling.ProfilingParametersDialog, private val startOpts: noria.StateCell<noria.model.components.TextInputData>, private val stopOpts: noria.StateCell<noria.model.components.TextInputData>) : (noria.ui.events.HandlerScope) -> kotlin.Unit {
  /**
   * Both texts are read at the moment of the event, so edits made after Enter do not change what
   * is submitted.
   */
  override fun invoke(handler: noria.ui.events.HandlerScope) {
    val startOptions = startOpts.value.text
    val stopOptions = stopOpts.value.text
    pluginScope.launch {
      // The callback is read while the dialog still exists, because it is called only after the
      // dialog is deleted.
      val callback = dialog.callback
      // Writing both options in one change updates the dialog's stored options together.
      change {
        dialog.options.startOptions = startOptions
        dialog.options.stopOptions = stopOptions
      }
      saveOptions(pluginScope, startOptions, stopOptions)
      change { delete(dialog) }
      callback(startOptions, stopOptions)
    }
  }
}
