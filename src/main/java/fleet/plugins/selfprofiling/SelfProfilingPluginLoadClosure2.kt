/*
 * Suspending action that calls finishProfiling when run with a CoroutineScope.
 */
package fleet.plugins.selfprofiling

import kotlinx.coroutines.CoroutineScope

internal class SelfProfilingPluginLoadClosure2 : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    finishProfiling()
  }
}
