/*
 * Launches the memory snapshot block as a coroutine in the perform scope's coroutine scope,
 * handing it the plugin scope, the perform scope and the file manager requirement.
 */
package fleet.plugins.selfprofiling

import fleet.kernel.plugins.PluginScope
import kotlinx.coroutines.launch
import noria.model.PerformScope
import noria.model.Requirement
import noria.windowManagement.api.FileManager

class ProfilingActionsCaptureMemSnapshotActionClosure1x1(
  private val pluginScope: PluginScope,
  private val fileManager: Requirement<FileManager>
) : (PerformScope) -> Unit {
  override fun invoke(performScope: PerformScope) {
    performScope.coroutineScope.launch(block = ProfilingActionsCaptureMemSnapshotActionClosure1x1x1(pluginScope, performScope, fileManager))
  }
}
