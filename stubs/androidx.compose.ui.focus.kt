// Stand-in for the IDE's compose-named UI layer.
package androidx.compose.ui.focus

class FocusRequester
