// Stand-in for the IDE's noria UI: a render records what it draws as text lines, numbering what can be clicked or typed in.
package noria

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import noria.model.components.TextInputData
import noria.ui.events.HandlerScope

class NoriaContext(private val states: MutableMap<String, StateCell<*>> = HashMap()) : RowScope, ColumnScope, HandlerScope {
  val lines = mutableListOf<String>()
  val handlers = mutableListOf<(HandlerScope) -> Unit>()
  val inputs = mutableListOf<Pair<StateCell<TextInputData>, (HandlerScope) -> Unit>>()
  internal val scopes = ArrayDeque<Int>()
  private var depth = 0

  fun draw(text: String, content: () -> Unit = {}) {
    lines += "  ".repeat(depth) + text
    depth++
    content()
    depth--
  }

  /** A state cell kept across renders under the current scope path. */
  @Suppress("UNCHECKED_CAST")
  fun <T> state(init: () -> T): StateCell<T> = states.getOrPut(scopes.joinToString("/")) { StateCell(init()) } as StateCell<T>
}

class StateCell<T>(var value: T) {
  fun update(f: (T) -> T) {
    value = f(value)
  }
}
