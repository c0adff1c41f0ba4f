/*
 * Renders a column of two link rows: a reset row that receives both option state cells, then a 2
 * dp gap, then a help row that takes no state. Because the same cells are passed down, the reset
 * row can overwrite the values held in them.
 */
package fleet.plugins.selfprofiling

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import noria.NoriaContext

internal class ProfilingParametersDialogRenderProfilingParametersDialogClosure1x2(private val startOpts: noria.StateCell<noria.model.components.TextInputData>, private val stopOpts: noria.StateCell<noria.model.components.TextInputData>) : (androidx.compose.foundation.layout.ColumnScope) -> kotlin.Unit {
  override fun invoke(column: androidx.compose.foundation.layout.ColumnScope) {
    // The cast throws if the column scope is not also a NoriaContext.
    val context = column as NoriaContext
    noria.impl.Runtime.enterScope(context,29)
    context.Row(content = noria.impl.Runtime.closure(arrayOf<Any?>(startOpts,stopOpts), fleet.plugins.selfprofiling.ResetLinkRow(startOpts, stopOpts)))
    noria.impl.Runtime.exitScope(context)
    noria.impl.Runtime.enterScope(context,30)
    context.Spacer(Modifier.height(2.dp))
    noria.impl.Runtime.exitScope(context)
    // Key 33 follows 30 because OptionsHelpRow's own children use 31 and 32, and ResetLinkRow's
    // use 27 and 28, so no key repeats.
    noria.impl.Runtime.enterScope(context,33)
    context.Row(content = noria.impl.Runtime.closure(arrayOf<Any?>(), fleet.plugins.selfprofiling.OptionsHelpRow))
    noria.impl.Runtime.exitScope(context)
  }
}
