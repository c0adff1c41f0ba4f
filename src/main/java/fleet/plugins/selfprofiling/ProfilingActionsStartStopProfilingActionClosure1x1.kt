/*
 * Toggles frontend profiling from one action whose label depends on whether a ProfilerEntity
 * singleton exists. Without one, the callback opens a non-modal parameters dialog; with one, a
 * change yields the profiler and stop options, profiling is stopped, and the resulting snapshot
 * path is recorded and opened.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.byEntityType
import com.jetbrains.rhizomedb.singletonOrNull
import fleet.compose.foundation.layout.DialogFocusPolicy
import fleet.frontend.layout.CloseOn
import fleet.frontend.layout.lastFocusedWindow
import fleet.frontend.layout.showDialog
import fleet.kernel.change
import fleet.kernel.plugins.PluginScope
import fleet.util.enumSetOf
import kotlinx.coroutines.launch
import noria.model.PresenterScope
import noria.model.Requirement
import noria.windowManagement.api.FileManager
import noria.windowManagement.api.WindowManager

internal class ProfilingActionsStartStopProfilingActionClosure1x1(private val windowManager: Requirement<WindowManager>,
                                                                  private val pluginScope: PluginScope,
                                                                  private val fileManager: Requirement<FileManager>
) : (PresenterScope) -> Unit {
  override fun invoke(scope: PresenterScope) {
    val profilingStarted = singletonOrNull(ProfilerEntity::class) != null
    scope.name = (if (profilingStarted) "Stop" else "Start") + " Frontend Profiling"
    scope.callback {
      coroutineScope.launch {
        // Looked up again at click time, because the label was computed earlier, when the action
        // was presented.
        val profilerEntity = singletonOrNull(ProfilerEntity::class)

        if (profilerEntity == null) {
          change {
            // Reuses an existing options entity; otherwise creates one from saved options, falling
            // back to the defaults joined by PARAM_SEPARATOR.
            val dialogOptions = byEntityType(ProfilingParametersDialogOptions::class).singleOrNull() ?: run {
              new(ProfilingParametersDialogOptions::class) {
                val (startOptions, stopOptions) = loadOptions(pluginScope)
                this.startOptions = startOptions ?: DEFAULT_START_OPTIONS.joinToString(separator = PARAM_SEPARATOR)
                this.stopOptions = stopOptions ?: DEFAULT_STOP_OPTIONS.joinToString(separator = PARAM_SEPARATOR)
              }
            }

            new(ProfilingParametersDialog::class) {
              this.focusPolicy = DialogFocusPolicy.NON_MODAL_ALWAYS_FOCUSED
              this.closeOn = enumSetOf(CloseOn.CANCEL)
              defaultAction = ProfilingActionsStartStopProfilingActionDialogClosure1x1x1x1x3x1x1()

              options = dialogOptions
              callback = ProfilingActionsStartStopProfilingActionDialogClosure1x1x1x1x3x1x2()
            }.let {
              showDialog(lastFocusedWindow(), it)
            }
          }

          // Starting is left to the dialog's callbacks.
          return@launch
        }

        val (profiler, stopOptionsText) = change(ProfilingActionsStartStopProfilingActionClosure1x1x1x1x1(profilerEntity))

        // A null profiler means there is nothing to stop; otherwise the stop options text is
        // expected to be non-null.
        if (profiler == null) return@launch
        // Each separated option is trimmed of surrounding whitespace.
        val stopOptions = stopOptionsText!!.split(PARAM_SEPARATOR).map(String::trim)
        val path = profiler.stopProfilingAsync(stopOptions)

        if (logger.isDebugEnabled) {
          logger.debug("Profiling stopped. Opening $path")
        }
        // Without a snapshot path there is nothing to record or open.
        if (path == null) return@launch

        change(ProfilingActionsStartStopProfilingActionClosure1x1x1x1x2x2(path, pluginScope, this@callback, fileManager))

        val wm = this@callback.getValue(windowManager)
        // The snapshot opens only when a window manager is available in this scope.
        if (wm != null) {
          openPerformanceSnapshot(path, wm)
        }
      }
    }
  }
}
