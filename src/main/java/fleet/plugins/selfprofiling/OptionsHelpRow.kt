/*
 * Renders one row with a 13 dp indent and an "Options help" link whose click runs
 * OpenProfilerSourceLink.
 */
package fleet.plugins.selfprofiling

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import noria.NoriaContext
import noria.ui.text.Link

internal object OptionsHelpRow : (androidx.compose.foundation.layout.RowScope) -> kotlin.Unit {
  override fun invoke(row: androidx.compose.foundation.layout.RowScope) {
    // The cast throws if the row scope is not also a NoriaContext.
    val context = row as NoriaContext
    // Each child sits in its own enterScope/exitScope pair under a distinct numeric key.
    noria.impl.Runtime.enterScope(context,31)
    context.Spacer(Modifier.width(13.dp))
    noria.impl.Runtime.exitScope(context)
    noria.impl.Runtime.enterScope(context,32)
    // The captured-values array is empty because the handler object holds no state.
    context.Link("Options help", onClick = noria.impl.Runtime.closure(arrayOf<Any?>(), fleet.plugins.selfprofiling.OpenProfilerSourceLink))
    noria.impl.Runtime.exitScope(context)
  }
}
