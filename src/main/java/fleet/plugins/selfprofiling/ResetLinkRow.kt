/*
 * Renders a row with a 13 dp indent and a "Reset to default values" link. Its click runs
 * ResetOptionsHandler with the two option state cells this row was given. The indent matches
 * OptionsHelpRow's, so both links line up in their column.
 */
package fleet.plugins.selfprofiling

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import noria.NoriaContext
import noria.ui.text.Link

internal class ResetLinkRow(private val startOpts: noria.StateCell<noria.model.components.TextInputData>, private val stopOpts: noria.StateCell<noria.model.components.TextInputData>) : (androidx.compose.foundation.layout.RowScope) -> kotlin.Unit {
  override fun invoke(row: androidx.compose.foundation.layout.RowScope) {
    // The cast throws if the row scope is not also a NoriaContext.
    val context = row as NoriaContext
    noria.impl.Runtime.enterScope(context,27)
    context.Spacer(Modifier.width(13.dp))
    noria.impl.Runtime.exitScope(context)
    noria.impl.Runtime.enterScope(context,28)
    // Only the two text input cells are reset; the stored options entity is left unchanged.
    context.Link("Reset to default values", onClick = noria.impl.Runtime.closure(arrayOf<Any?>(startOpts,stopOpts), fleet.plugins.selfprofiling.ResetOptionsHandler(startOpts, stopOpts)))
    noria.impl.Runtime.exitScope(context)
  }
}
