/*
 * Declares a dialog entity that holds a suspend callback taking two strings, plus its options.
 * Rendering creates two pieces of state seeded from the dialog, each inside its own numbered
 * runtime scope. It then lays out a row that receives both states, the plugin scope and the
 * dialog, and a column that receives only the two states.
 */
package fleet.plugins.selfprofiling

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import fleet.frontend.layout.DialogEntity
import noria.NoriaContext
import noria.impl.Runtime

interface ProfilingParametersDialog : DialogEntity {
  var callback: suspend (String, String) -> Unit

  var options: ProfilingParametersDialogOptions
}

fun renderProfilingParametersDialog(context: NoriaContext, dialog: ProfilingParametersDialog) {
  val pluginScope = SelfProfilingPlugin.pluginScope
  // Each enterScope is closed by exitScope before the next scope opens, and each call gets a
  // distinct number.
  Runtime.enterScope(context, 25)
  val startOpts = context.state(ProfilingParametersDialogRenderProfilingParametersDialogStartOptsClosure1x1(dialog))
  Runtime.exitScope(context)
  Runtime.enterScope(context, 26)
  val stopOpts = context.state(ProfilingParametersDialogRenderProfilingParametersDialogStopOptsClosure1x1(dialog))
  Runtime.exitScope(context)
  Runtime.enterScope(context, 34)
  // The array given to Runtime.closure lists the same four values, in the same order, that the
  // closure object captures.
  context.Row(content = Runtime.closure(arrayOf<Any?>(startOpts, pluginScope, dialog, stopOpts), ProfilingParametersDialogRenderProfilingParametersDialogClosure1x1(startOpts, pluginScope, dialog, stopOpts)))
  Runtime.exitScope(context)
  Runtime.enterScope(context, 35)
  context.Column(content = Runtime.closure(arrayOf<Any?>(startOpts, stopOpts), ProfilingParametersDialogRenderProfilingParametersDialogClosure1x2(startOpts, stopOpts)))
  Runtime.exitScope(context)
}
