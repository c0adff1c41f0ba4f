// Stand-in for the IDE's noria UI components.
package noria.ui.components

import noria.NoriaContext
import noria.StateCell
import noria.model.components.TextInputData
import noria.ui.events.HandlerScope

fun createTextInputData(text: String) = TextInputData(text)

fun NoriaContext.TextInput(state: StateCell<TextInputData>, onEnter: (HandlerScope) -> Unit) {
  draw("input ${inputs.size}: ${state.value.text}")
  inputs += state to onEnter
}
