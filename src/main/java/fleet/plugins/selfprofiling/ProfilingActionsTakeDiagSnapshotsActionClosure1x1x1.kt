/*
 * Launches one coroutine per call that finds the user home through the DockPaths element of its
 * coroutine context and writes a formatted thread dump into a fresh folder there. It then writes a
 * heap dump into the same folder via captureMemProfile and shows a notification in
 * profilingCategory inside a change block.
 */
package fleet.plugins.selfprofiling

import fleet.dock.api.DockPaths
import fleet.dock.connectors.DockPathKeys
import fleet.frontend.notifications.NotificationIcon
import fleet.frontend.notifications.NotificationLinkDefault
import fleet.frontend.notifications.showNotification
import fleet.kernel.change
import fleet.kernel.plugins.PluginScope
import fleet.profiling.core.generateProfileFilename
import kotlinx.coroutines.launch
import noria.model.PerformScope
import noria.model.Requirement
import noria.windowManagement.api.FileManager
import noria.windowManagement.extensions.revealFileInManager
import java.lang.management.ManagementFactory
import java.nio.file.Files

/**
 * Writes a thread dump and a heap dump into a new folder in the user's home directory and shows a notification
 * whose link reveals the folder in the file manager.
 */
internal class ProfilingActionsTakeDiagSnapshotsActionClosure1x1x1(
  private val pluginScope: PluginScope,
  private val fileManager: Requirement<FileManager>,
) : (PerformScope) -> Unit {
  override fun invoke(performScope: PerformScope) {
    performScope.coroutineScope.launch {
      val home = coroutineContext[DockPaths]!!.getPath(DockPathKeys.userHomePath)!!
      val folder = Files.createDirectories(home.resolve("${generateProfileFilename()}-diagnostics"))
      // Asking for locked monitors and synchronizers fills the two lock lists that the formatting
      // below reads.
      val threads = ManagementFactory.getThreadMXBean().dumpAllThreads(true, true)
      // Only the header line of ThreadInfo.toString(), which shortens the stack, is kept, and
      // every frame is written here instead; each monitor goes under the frame whose depth equals
      // its lockedStackDepth (depth 1 follows the second "at" line), and owned synchronizers
      // follow the last frame.
      Files.writeString(folder.resolve("threads.txt"), threads.joinToString("") { info ->
        info.toString().substringBefore("\n") + "\n" + info.stackTrace.withIndex().joinToString("") { (depth, frame) ->
          "\tat $frame\n" + info.lockedMonitors.filter { it.lockedStackDepth == depth }.joinToString("") { "\t-  locked $it\n" }
        } + info.lockedSynchronizers.joinToString("") { "\t- $it\n" } + "\n"
      })
      captureMemProfile(folder)
      change {
        showNotification(
          profilingCategory,
          "Diagnostics snapshots",
          NotificationIcon.info,
          "Diagnostics snapshots are written to ",
          links = listOf(NotificationLinkDefault(folder.toString(), {
            // The link action is a plain function, so the reveal gets its own coroutine on the
            // plug-in scope.
            pluginScope.launch {
              // With no file manager, nothing is revealed.
              performScope.getValue(fileManager)?.revealFileInManager(folder)
            }
          })),
        )
      }
    }
  }
}
