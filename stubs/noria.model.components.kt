// Stand-in for the IDE's noria UI model.
package noria.model.components

class TextInputData(val text: String)
