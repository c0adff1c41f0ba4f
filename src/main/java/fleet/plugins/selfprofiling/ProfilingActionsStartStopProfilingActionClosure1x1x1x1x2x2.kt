/*
 * Builds, inside a change, the info notification shown once a CPU snapshot is written, and returns
 * the created notification entity. The snapshot path is the notification's only link, and clicking
 * it reveals the file in the platform file manager.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.ChangeScope
import fleet.frontend.notifications.NotificationEntity
import fleet.frontend.notifications.NotificationIcon
import fleet.frontend.notifications.NotificationLinkDefault
import fleet.frontend.notifications.showNotification
import fleet.kernel.plugins.PluginScope
import kotlinx.coroutines.launch
import noria.impl.Runtime
import noria.model.PerformScope
import noria.model.Requirement
import noria.windowManagement.api.FileManager
import noria.windowManagement.extensions.revealFileInManager
import java.nio.file.Path

class ProfilingActionsStartStopProfilingActionClosure1x1x1x1x2x2(
  private val resultPath: Path,
  private val pluginScope: PluginScope,
  private val performScope: PerformScope,
  private val fileManager: Requirement<FileManager>
) : (ChangeScope) -> NotificationEntity {
  override fun invoke(change: ChangeScope): NotificationEntity = change.showNotification(
    category = profilingCategory,
    message = "CPU snapshot",
    icon = NotificationIcon.info,
    text = "CPU snapshot is written to ",
    links = listOf(
      NotificationLinkDefault(
        text = resultPath.toString(),
        action = Runtime.closure(pluginScope, performScope, fileManager, resultPath) {
          // The reveal runs as a coroutine on the plugin scope; when the FileManager requirement
          // resolves to null, the click does nothing.
          pluginScope.launch {
            performScope.getValue(fileManager)?.revealFileInManager(resultPath)
          }
        }
      )
    )
  )
}
