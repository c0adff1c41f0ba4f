/*
 * Runs as the action's suspend body: it takes the home directory from the calling scope's context,
 * hands the dump to captureMemProfile, and reveals the file only when the notification link is
 * clicked.
 */
package fleet.plugins.selfprofiling

import fleet.dock.api.DockPaths
import fleet.dock.connectors.DockPathKeys
import fleet.frontend.notifications.NotificationIcon
import fleet.frontend.notifications.NotificationLinkDefault
import fleet.frontend.notifications.showNotification
import fleet.kernel.change
import fleet.kernel.plugins.PluginScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import noria.model.PerformScope
import noria.model.Requirement
import noria.windowManagement.api.FileManager
import noria.windowManagement.extensions.revealFileInManager

/**
 * Captures a heap dump into the user's home directory and shows a notification
 * whose link reveals the dump in the file manager.
 */
internal class ProfilingActionsCaptureMemSnapshotActionClosure1x1x1(
  private val pluginScope: PluginScope,
  private val performScope: PerformScope,
  private val fileManager: Requirement<FileManager>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A null result has already shown an error notification, so nothing more is shown; a missing
    // DockPaths or home path throws.
    val hprofFile = captureMemProfile(scope.coroutineContext[DockPaths]!!.getPath(DockPathKeys.userHomePath)!!) ?: return
    change {
      showNotification(
        profilingCategory,
        "Memory snapshot",
        NotificationIcon.info,
        "Memory snapshot is written to ",
        links = listOf(NotificationLinkDefault(hprofFile.toString(), {
          // The click comes after invoke returns, so the work is launched on pluginScope rather
          // than the action's scope.
          pluginScope.launch {
            // The file manager is resolved at click time; when it is absent, nothing is revealed.
            performScope.getValue(fileManager)?.revealFileInManager(hprofFile)
          }
        })),
      )
    }
  }
}
