// Stand-in for the IDE's compose-named UI layer: the stand-in draws no pixels, so a modifier changes nothing.
package androidx.compose.ui

interface Modifier {
  companion object : Modifier
}
