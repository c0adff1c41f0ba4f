// Stand-in for the IDE's dialog layout.
package fleet.compose.foundation.layout

enum class DialogFocusPolicy { NON_MODAL_ALWAYS_FOCUSED }
