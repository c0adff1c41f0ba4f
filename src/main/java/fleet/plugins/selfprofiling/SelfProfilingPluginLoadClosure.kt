/*
 * Renders a ProfilingParametersDialog entity through renderProfilingParametersDialog.
 */
package fleet.plugins.selfprofiling

import androidx.compose.ui.focus.FocusRequester
import noria.NoriaContext
import noria.impl.Runtime

internal object SelfProfilingPluginLoadClosure : Function3<NoriaContext, ProfilingParametersDialog, FocusRequester, Unit> {
  override operator fun invoke(entityRenderer: NoriaContext, entity: ProfilingParametersDialog, focusRequester: FocusRequester): Unit {
    // The scope is entered before rendering and exited after it, so the two calls bracket the
    // dialog's content.
    Runtime.enterScope(entityRenderer, 38)
    renderProfilingParametersDialog(entityRenderer, entity)
    Runtime.exitScope(entityRenderer)
  }
}
