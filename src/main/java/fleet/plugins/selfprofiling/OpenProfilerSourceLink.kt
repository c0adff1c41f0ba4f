/*
 * Click handler that asks the window manager to open one fixed external web page; the handler
 * scope it receives is not used.
 */
package fleet.plugins.selfprofiling

import noria.windowManagement.extensions.openUrl
import noria.windowManagement.extensions.windowManager

internal object OpenProfilerSourceLink : (noria.ui.events.HandlerScope) -> kotlin.Unit {
  override fun invoke(handler: noria.ui.events.HandlerScope) {
    windowManager().openUrl("https://github.com/async-profiler/async-profiler/blob/v2.9/src/arguments.cpp#L52")
  }
}
