/*
 * Runs inside a change to stop a profiler session: it deletes the ProfilerEntity and returns the
 * entity's handler and stop options, read before the delete, or two nulls when the entity no
 * longer exists.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.exists
import fleet.profiling.core.idea.AsyncProfilerHandler

class ProfilingActionsStartStopProfilingActionClosure1x1x1x1x1(
  private val profilerEntity: ProfilerEntity,
) : (ChangeScope) -> Pair<AsyncProfilerHandler?, String?> {
  override fun invoke(change: ChangeScope): Pair<AsyncProfilerHandler?, String?> {
    if(!profilerEntity.exists()) {
      return null to null
    }
    if (logger.isDebugEnabled) {
      logger.debug("Stopping profiler")
    }
    val result = profilerEntity.profiler to profilerEntity.stopOptions
    change.delete(profilerEntity)
    return result
  }
}
