/*
 * Discards the dialog without storing the typed options or passing them to the callback, unlike
 * the run handler.
 */
package fleet.plugins.selfprofiling

import fleet.kernel.change
import kotlinx.coroutines.launch

/** Close: closes the dialog only. */
internal class ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1x3(private val pluginScope: fleet.kernel.plugins.PluginScope, private val dialog: fleet.plugins.selfprofiling.ProfilingParametersDialog) : (noria.ui.events.HandlerScope) -> kotlin.Unit {
  override fun invoke(handler: noria.ui.events.HandlerScope) {
    // The deletion runs in a coroutine on the plug-in scope, not inside the event handler.
    pluginScope.launch {
      change { delete(dialog) }
    }
  }
}
