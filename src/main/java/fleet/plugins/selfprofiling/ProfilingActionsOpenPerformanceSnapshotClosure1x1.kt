/*
 * Accepts a path only when its string form ends with .html, case-sensitively.
 */
package fleet.plugins.selfprofiling

import java.nio.file.Path

object ProfilingActionsOpenPerformanceSnapshotClosure1x1 : (Path) -> Boolean {
  override fun invoke(p: Path): Boolean {
    return p.toString().endsWith(".html")
  }
}
