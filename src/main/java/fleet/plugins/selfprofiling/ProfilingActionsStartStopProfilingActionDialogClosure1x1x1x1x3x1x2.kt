/*
 * Starts CPU profiling unless a ProfilerEntity already exists. Each call creates a new temp folder
 * and handler, registers them with the stop options in a change, and starts the handler only if
 * that change added the entity.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.byEntityType
import fleet.api.Arch
import fleet.api.Os
import fleet.kernel.change
import fleet.profiling.core.idea.AsyncProfilerHandler
import java.nio.file.Files

class ProfilingActionsStartStopProfilingActionDialogClosure1x1x1x1x3x1x2 : suspend (String, String) -> Unit {
  override suspend fun invoke(startOpts: String, stopOpts: String) {
    val snapshotFolder = Files.createTempDirectory("async")
    if (logger.isDebugEnabled) {
      logger.debug("Starting or looking for existing profiler. Snapshot folder: $snapshotFolder")
    }
    val profilerHandler = AsyncProfilerHandler(snapshotFolder, Os.local(), Arch.local())
    // Registers the profiler only when no profiler entity exists yet
    val applied = change {
      if(byEntityType(ProfilerEntity::class).isEmpty()) {
        new(ProfilerEntity::class) {
          this.profiler = profilerHandler
          this.stopOptions = stopOpts
        }
        true
      } else {
        false
      }
    }
    if (logger.isDebugEnabled) {
      logger.debug(if (applied) "Profiler started" else "Reusing profiler")
    }
    if (applied) {
      // Start options are split on PARAM_SEPARATOR and each piece is trimmed before it is passed
      // to the profiler.
      profilerHandler.startProfilingAsync(
        startOpts.split(PARAM_SEPARATOR).map(String::trim)
      )
    }
  }
}
