/*
 * Declares a database entity that holds an async profiler handler and its stop options.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.LegacyEntity
import fleet.profiling.core.idea.AsyncProfilerHandler

interface ProfilerEntity : LegacyEntity {

  var profiler: AsyncProfilerHandler

  var stopOptions: String
}
