/*
 * Rewrites the config file and quits through the DockExit in the coroutine context only if that
 * reports no error; a returned error is logged instead.
 */
package fleet.plugins.selfprofiling

import fleet.dock.api.DockExit
import kotlinx.coroutines.launch
import noria.model.PerformScope

internal object ProfilingActionsStartupProfilingActionClosure1x1 : (PerformScope) -> Unit {
  override fun invoke(scope: PerformScope) {
    with(scope) {
      coroutineScope.launch {
        val error = modifyCfgFile(coroutineContext)
        if (error == null) {
          coroutineContext[DockExit]!!.quit()
        }
        else {
          if (logger.isErrorEnabled) {
            logger.error(error)
          }
        }
      }
    }
  }
}
