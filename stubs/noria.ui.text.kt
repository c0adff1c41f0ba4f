// Stand-in for the IDE's noria UI text components.
package noria.ui.text

import noria.NoriaContext
import noria.ui.events.HandlerScope

fun NoriaContext.Link(text: String, onClick: (HandlerScope) -> Unit) {
  draw("click ${handlers.size}: link $text")
  handlers += onClick
}
