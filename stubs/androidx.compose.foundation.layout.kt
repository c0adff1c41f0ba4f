// Stand-in for the IDE's compose-named UI layer: layouts record what they draw in the NoriaContext.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import noria.NoriaContext

interface RowScope
interface ColumnScope

fun NoriaContext.Row(content: (RowScope) -> Unit) = draw("row") { content(this) }
fun NoriaContext.Column(content: (ColumnScope) -> Unit) = draw("column") { content(this) }
fun NoriaContext.Spacer(modifier: Modifier) = draw("spacer")
fun Modifier.width(width: Dp): Modifier = this
fun Modifier.height(height: Dp): Modifier = this
