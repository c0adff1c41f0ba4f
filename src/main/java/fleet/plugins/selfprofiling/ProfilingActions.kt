package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.singletonOrNull

import fleet.api.Arch
import fleet.api.Os
import fleet.dock.api.DockPaths
import fleet.dock.connectors.DockPathKeys
import fleet.frontend.actions.allowSupervisor
import fleet.frontend.notifications.NotificationCategory
import fleet.frontend.notifications.NotificationIcon
import fleet.frontend.notifications.showNotification
import fleet.frontend.ui.help.HelpActionId
import fleet.kernel.change
import fleet.kernel.plugins.PluginScope
import fleet.profiling.core.generateProfileFilename
import fleet.profiling.core.idea.AsyncProfilerHandler
import fleet.profiling.core.idea.MemoryDumpHelper

import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.util.Properties
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import noria.model.Action
import noria.model.CommonDataKeys
import noria.model.buildAction
import noria.windowManagement.api.WindowManager
import noria.windowManagement.extensions.openUrl

internal val profilingCategory = NotificationCategory("Profiling")

/** Separates the async-profiler arguments in the dialog's inputs. */
internal const val PARAM_SEPARATOR = ","
/**
 * Also written into the launcher .cfg line for startup profiling, joined with commas.
 */
internal val DEFAULT_START_OPTIONS = listOf("event=cpu", "interval=10ms", "threads")
internal val DEFAULT_STOP_OPTIONS = listOf("file=flamegraph.html")

private const val JAVA_OPTIONS_SECTION = "[JavaOptions]"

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
  // Checked first, so no dump path is made when dumps are unavailable.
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
    // The stream from Files.list holds a directory handle and must be closed. Only one match is
    // opened, and findAny gives no order among several. An unreadable or missing directory opens
    // nothing.
    Files.list(resultPath).use { stream ->
      stream.filter(ProfilingActionsOpenPerformanceSnapshotClosure1x1).findAny().ifPresent { flameGraph ->
        windowManager.openUrl(flameGraph.toFile().toURI().toURL().toString())
      }
    }
  }
  catch (_: IOException) {
  }
}

/**
 * Throws if the context has no DockPaths or no config path.
 */
private fun optionsFile(pluginScope: PluginScope): Path =
  pluginScope.coroutineContext[DockPaths]!!.getPath(DockPathKeys.configPath)!!.resolve("selfprofiling.properties")

/** The start and stop options that the dialog last ran with, or nulls when none are saved. */
internal fun loadOptions(pluginScope: PluginScope): Pair<String?, String?> {
  val file = optionsFile(pluginScope)
  val options = Properties()
  // With no saved file, both values are null.
  if (Files.exists(file)) {
    Files.newBufferedReader(file).use(options::load)
  }
  return options.getProperty("startOptions") to options.getProperty("stopOptions")
}

internal fun saveOptions(pluginScope: PluginScope, startOptions: String, stopOptions: String) {
  val file = optionsFile(pluginScope)
  // The config directory may not exist yet on the first save. An existing file is overwritten.
  Files.createDirectories(file.parent)
  val options = Properties()
  options.setProperty("startOptions", startOptions)
  options.setProperty("stopOptions", stopOptions)
  Files.newBufferedWriter(file).use { options.store(it, "Frontend profiling options") }
}

/** The start of the launcher option that loads async-profiler as an agent. */
private fun startupAgentOption() = "java-options=-agentpath:${AsyncProfilerHandler.libraryPath(Os.local(), Arch.local())}="

/**
 * Adds async-profiler as an agent to the [JAVA_OPTIONS_SECTION] of the launcher's `.cfg` file, so that the next start
 * is profiled from its first instruction. Returns an error text, or null when the file is changed.
 */
internal fun modifyCfgFile(context: CoroutineContext): String? {
  val cfgFile = context[DockPaths]?.getPath(DockPathKeys.launcherCfgPath)
  if (cfgFile == null || !Files.isRegularFile(cfgFile)) {
    return "Cannot profile the next start: the launcher configuration file $cfgFile is not found"
  }
  return try {
    val lines = Files.readAllLines(cfgFile)
    // Only an exact line matches, so a header with extra spaces is missed and a second header is
    // appended.
    val section = lines.indexOf(JAVA_OPTIONS_SECTION)
    if (section < 0) lines += JAVA_OPTIONS_SECTION
    // With no [JavaOptions] header, the header is appended and the agent line goes after it at the
    // end. Otherwise the agent line goes right below the header. With the header at index 2, the
    // line becomes index 3. It reads
    // "java-options=-agentpath:<lib>=start,event=cpu,interval=10ms,threads".
    lines.add(if (section < 0) lines.size else section + 1, startupAgentOption() + "start," + DEFAULT_START_OPTIONS.joinToString(","))
    Files.write(cfgFile, lines)
    null
  }
  catch (e: IOException) {
    "Cannot profile the next start: $e"
  }
}

/**
 * When this start is profiled by the agent that [modifyCfgFile] added, removes the agent from the `.cfg` file,
 * stops the profiler into a snapshot and names it in a notification.
 */
internal suspend fun finishProfiling() {
  val cfgFile = coroutineContext[DockPaths]?.getPath(DockPathKeys.launcherCfgPath) ?: return
  if (!Files.isRegularFile(cfgFile)) return
  val agent = startupAgentOption()
  val lines = Files.readAllLines(cfgFile)
  // No line with this agent prefix means this start was not set up by modifyCfgFile, so neither
  // the file nor the profiler is touched. The prefix holds the library path for the local OS and
  // architecture.
  if (!lines.removeIf { it.startsWith(agent) }) return
  // The file is rewritten before the profiler is stopped, so the next start is not profiled even
  // if stopping fails.
  Files.write(cfgFile, lines)
  val profiler = AsyncProfilerHandler(Files.createTempDirectory("async"), Os.local(), Arch.local())
  // A null path means no snapshot was written, so no notification is shown.
  val path = profiler.stopProfilingAsync(DEFAULT_STOP_OPTIONS) ?: return
  change {
    showNotification(profilingCategory, "Startup CPU snapshot", NotificationIcon.info, "Startup CPU snapshot is written to $path")
  }
}
