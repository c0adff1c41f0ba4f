/*
 * Renders the dialog's main row: a column holding the option inputs, then a run button and a close
 * button, with fixed-width spacers between them. The start and stop option state cells, the plugin
 * scope and the dialog come from the caller and are handed on unchanged to the child closures. As
 * a result, the inputs column and the run button receive the very same state cells. Every child is
 * wrapped in its own enterScope/exitScope pair with keys 20 to 24.
 */
package fleet.plugins.selfprofiling

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fleet.compose.theme.components.GhostButton
import noria.NoriaContext

internal class ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1(private val startOpts: noria.StateCell<noria.model.components.TextInputData>, private val pluginScope: fleet.kernel.plugins.PluginScope, private val dialog: fleet.plugins.selfprofiling.ProfilingParametersDialog, private val stopOpts: noria.StateCell<noria.model.components.TextInputData>) : (androidx.compose.foundation.layout.RowScope) -> kotlin.Unit {
  override fun invoke(row: androidx.compose.foundation.layout.RowScope) {
    // The cast throws if the row scope is not also a NoriaContext.
    val context = row as NoriaContext
    noria.impl.Runtime.enterScope(context,20)
    // The array passed to closure lists the values the child captures, in the same order as the
    // child's constructor arguments.
    context.Column(content = noria.impl.Runtime.closure(arrayOf<Any?>(startOpts,pluginScope,dialog,stopOpts), fleet.plugins.selfprofiling.ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1x1(startOpts, pluginScope, dialog, stopOpts)))
    noria.impl.Runtime.exitScope(context)
    noria.impl.Runtime.enterScope(context,21)
    // 12 dp separates the inputs from the buttons, and 4 dp separates the two buttons.
    context.Spacer(Modifier.width(12.dp))
    noria.impl.Runtime.exitScope(context)
    noria.impl.Runtime.enterScope(context,22)
    // The run button receives both option cells as well as the plugin scope and the dialog.
    context.GhostButton(fleet.frontend.icons.IconKeys.run, onClick = noria.impl.Runtime.closure(arrayOf<Any?>(pluginScope,dialog,startOpts,stopOpts), fleet.plugins.selfprofiling.ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1x2(pluginScope, dialog, startOpts, stopOpts)))
    noria.impl.Runtime.exitScope(context)
    noria.impl.Runtime.enterScope(context,23)
    context.Spacer(Modifier.width(4.dp))
    noria.impl.Runtime.exitScope(context)
    noria.impl.Runtime.enterScope(context,24)
    // Close captures only the plugin scope and the dialog, not the option cells.
    context.GhostButton(fleet.frontend.icons.IconKeys.close, onClick = noria.impl.Runtime.closure(arrayOf<Any?>(pluginScope,dialog), fleet.plugins.selfprofiling.ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1x3(pluginScope, dialog)))
    noria.impl.Runtime.exitScope(context)
  }
}
