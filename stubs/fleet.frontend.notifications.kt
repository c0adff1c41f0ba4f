// Stand-in for the IDE's notifications: a shown notification is printed by the host, and its links can be followed.
package fleet.frontend.notifications

import com.jetbrains.rhizomedb.ChangeScope
import fleet.host.Ide

class NotificationCategory(val name: String)

enum class NotificationIcon { info, error }

class NotificationLinkDefault(val text: String, val action: () -> Unit)

class NotificationEntity(val links: List<NotificationLinkDefault>)

fun ChangeScope.showNotification(
  category: NotificationCategory,
  message: String,
  icon: NotificationIcon,
  text: String,
  links: List<NotificationLinkDefault> = emptyList(),
): NotificationEntity {
  Ide.log += "notification [${category.name}, $icon] $message: $text" +
             links.withIndex().joinToString("") { (i, link) -> " [link $i: ${link.text}]" }
  return NotificationEntity(links).also { Ide.notification = it }
}
