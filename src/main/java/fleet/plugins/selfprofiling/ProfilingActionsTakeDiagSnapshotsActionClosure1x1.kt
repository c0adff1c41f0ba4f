/*
 * Builds a presenter-scope function that, when invoked, registers a callback object built from the
 * captured plugin scope and file-manager requirement.
 */
package fleet.plugins.selfprofiling

import fleet.kernel.plugins.PluginScope
import noria.model.PresenterScope
import noria.model.Requirement
import noria.windowManagement.api.FileManager

internal class ProfilingActionsTakeDiagSnapshotsActionClosure1x1(
    private val pluginScope: PluginScope,
    private val fileManager: Requirement<FileManager>,
) : (PresenterScope) -> Unit {
  override fun invoke(presenterScope: PresenterScope) {
    with(presenterScope) {
      // A new callback object is created on every invocation.
      callback(
        ProfilingActionsTakeDiagSnapshotsActionClosure1x1x1(pluginScope, fileManager),
      )
    }
  }
}
