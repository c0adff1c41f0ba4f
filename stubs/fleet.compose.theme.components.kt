// Stand-in for the IDE's themed components.
package fleet.compose.theme.components

import fleet.frontend.icons.IconKeys
import noria.NoriaContext
import noria.ui.events.HandlerScope

fun NoriaContext.GhostButton(icon: IconKeys, onClick: (HandlerScope) -> Unit) {
  draw("click ${handlers.size}: button $icon")
  handlers += onClick
}

fun NoriaContext.Icon(icon: IconKeys) = draw("icon $icon")
