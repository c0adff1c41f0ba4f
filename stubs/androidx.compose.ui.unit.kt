// Stand-in for the IDE's compose-named UI layer.
package androidx.compose.ui.unit

class Dp(val value: Int)

val Int.dp: Dp get() = Dp(this)
