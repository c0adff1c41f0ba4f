/*
 * Draws the dialog's two text inputs, one bound to the start options cell and one to the stop
 * options cell. Each input's Enter handler is a new run handler that captures both cells, the
 * plug-in scope and the dialog.
 */
package fleet.plugins.selfprofiling

import noria.NoriaContext
import noria.ui.components.TextInput

internal class ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1x1(private val startOpts: noria.StateCell<noria.model.components.TextInputData>, private val pluginScope: fleet.kernel.plugins.PluginScope, private val dialog: fleet.plugins.selfprofiling.ProfilingParametersDialog, private val stopOpts: noria.StateCell<noria.model.components.TextInputData>) : (androidx.compose.foundation.layout.ColumnScope) -> kotlin.Unit {
  override fun invoke(column: androidx.compose.foundation.layout.ColumnScope) {
    // The cast assumes that the column scope passed in is also the drawing NoriaContext, and it
    // throws if it is not.
    val context = column as NoriaContext
    noria.impl.Runtime.enterScope(context,36)
    // Both inputs get the same handler, which reads both cells. Pressing Enter in either field
    // therefore submits the start and stop texts together.
    context.TextInput(startOpts, onEnter = noria.impl.Runtime.closure(arrayOf<Any?>(pluginScope,dialog,startOpts,stopOpts), fleet.plugins.selfprofiling.ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1x2(pluginScope, dialog, startOpts, stopOpts)))
    noria.impl.Runtime.exitScope(context)
    noria.impl.Runtime.enterScope(context,37)
    context.TextInput(stopOpts, onEnter = noria.impl.Runtime.closure(arrayOf<Any?>(pluginScope,dialog,startOpts,stopOpts), fleet.plugins.selfprofiling.ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1x2(pluginScope, dialog, startOpts, stopOpts)))
    noria.impl.Runtime.exitScope(context)
  }
}
