/*
 * Draws the profiling widget into a window header bar, inside a Noria runtime scope that is opened
 * before the widget and closed after it.
 */
package fleet.plugins.selfprofiling

import noria.NoriaContext
import noria.StateCell
import noria.impl.Runtime

internal object SelfProfilingPluginLoadClosure3x1 : Function2<NoriaContext, StateCell<Boolean>, Unit> {
  override operator fun invoke(windowHeaderBar: NoriaContext, shownState: StateCell<Boolean>): Unit {
    Runtime.enterScope(windowHeaderBar, 39)
    profilingWidget(windowHeaderBar)
    Runtime.exitScope(windowHeaderBar)
  }
}
