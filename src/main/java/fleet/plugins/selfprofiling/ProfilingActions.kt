package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.singletonOrNull

import fleet.frontend.actions.allowSupervisor
import fleet.frontend.notifications.NotificationIcon
import fleet.frontend.notifications.showNotification
import fleet.frontend.ui.help.HelpActionId
import fleet.kernel.change
import fleet.kernel.plugins.PluginScope
import fleet.profiling.core.generateProfileFilename
import fleet.profiling.core.idea.MemoryDumpHelper

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path

import noria.model.Action
import noria.model.CommonDataKeys
import noria.model.buildAction
import noria.windowManagement.api.WindowManager
import noria.windowManagement.extensions.openUrl

fun isProfilingSessionActive(): Boolean {
  return singletonOrNull<ProfilerEntity>() != null
}

fun startStopProfilingAction(pluginScope: PluginScope): Action {
  return buildAction(HelpActionId.TriggerProfiling.id, "Start/Stop Frontend Profiling") {
    allowSupervisor()

    val windowManager = optional(CommonDataKeys.windowManagerActionDataKey)
    val fileManager = optional(CommonDataKeys.fileManagerActionDataKey)
    dynamic(ProfilingActionsStartStopProfilingActionClosure1x1(windowManager, pluginScope, fileManager))
  }
}

fun startupProfilingAction(): Action {
  return buildAction(HelpActionId.ProfileStartup.id, "Profile Frontend Startup…", ProfilingActionsStartupProfilingActionClosure)
}

fun takeDiagSnapshotsAction(pluginScope: PluginScope) : Action {
  return buildAction(HelpActionId.DiagSnapshots.id, "Capture Frontend Diagnostics Snapshots") {
    val fileManager = optional(CommonDataKeys.fileManagerActionDataKey)
    allowSupervisor()
    dynamic(ProfilingActionsTakeDiagSnapshotsActionClosure1x1(pluginScope, fileManager))
  }
}

fun captureMemSnapshotAction(pluginScope: PluginScope) : Action {
  return buildAction(HelpActionId.CaptureMemSnapshot.id, "Capture Frontend Memory Snapshot") {
    allowSupervisor()
    val fileManager = optional(CommonDataKeys.fileManagerActionDataKey)
    callback(ProfilingActionsCaptureMemSnapshotActionClosure1x1(pluginScope, fileManager))
  }
}

/**
 * Captures a heap dump into [toDir] and returns the path to it,
 * or null (after showing a notification) if heap dumps are not available
 */
internal suspend fun captureMemProfile(toDir: Path): Path? {
  if (!MemoryDumpHelper.memoryDumpAvailable()) {
    change {
      showNotification(
        profilingCategory,
        "Can't create heap dump",
        NotificationIcon.error,
        "HotSpotDiagnosticMXBean is not available",
      )
    }
    return null
  }
  val hprofFile = toDir.resolve("${generateProfileFilename()}.hprof")
  MemoryDumpHelper.captureMemoryDump(hprofFile.toString())
  return hprofFile
}

internal fun openPerformanceSnapshot(
  resultPath: Path,
  windowManager: WindowManager,
) {
  try {
    Files.list(resultPath).use { stream ->
      stream.filter(ProfilingActionsOpenPerformanceSnapshotClosure1x1).findAny().ifPresent { jfrSnapshot ->
        windowManager.openUrl(jfrSnapshot.toFile().toURI().toURL().toString())
      }
    }
  }
  catch (_: IOException) {
  }
}
