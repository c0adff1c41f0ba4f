// Stand-in for the IDE's profiling core: hands on to async-profiler 2.9 and to the JDK's HotSpotDiagnosticMXBean.
package fleet.profiling.core.idea

import com.sun.management.HotSpotDiagnosticMXBean
import fleet.api.Arch
import fleet.api.Os
import fleet.util.logging.KLoggers
import one.profiler.AsyncProfiler
import java.lang.management.ManagementFactory
import java.nio.file.Files
import java.nio.file.Path

object MemoryDumpHelper {
  private val bean = runCatching { ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean::class.java) }.getOrNull()

  fun memoryDumpAvailable() = bean != null

  fun captureMemoryDump(path: String) = bean!!.dumpHeap(path, true)
}

/** Profiles this JVM with async-profiler's library for [os] and [arch]; snapshots are written into [folder]. */
class AsyncProfilerHandler(private val folder: Path, private val os: Os, private val arch: Arch) {
  private val profiler by lazy { AsyncProfiler.getInstance(libraryPath(os, arch).toString()) }

  suspend fun startProfilingAsync(options: List<String>) {
    try {
      logger.info(profiler.execute((listOf("start") + options).joinToString(",")).trim())
    }
    catch (e: IllegalStateException) {
      logger.error("async-profiler did not start with $options: ${e.message}")
    }
  }

  /** Stops profiling and returns [folder], or null when no profiling is running. A `file=` option names a file in [folder]. */
  suspend fun stopProfilingAsync(options: List<String>): Path? {
    if (!profiler.execute("status").startsWith("Profiling is running")) return null
    val arguments = options.map { if (it.startsWith("file=")) "file=" + folder.resolve(it.removePrefix("file=")) else it }
    try {
      profiler.execute((listOf("stop") + arguments).joinToString(","))
    }
    catch (e: IllegalStateException) {
      logger.error("async-profiler did not stop with $options: ${e.message}")
      return null
    }
    return folder
  }

  companion object {
    private val logger = KLoggers.logger(AsyncProfilerHandler::class)

    /** The library from the async-profiler jar, copied once to a fixed place so that an agent and a later load share it. */
    fun libraryPath(os: Os, arch: Arch): Path {
      val platform = if (os == Os.MacOS) "macos" else if (arch == Arch.Arm64) "linux-arm64" else "linux-x64"
      val library = Path.of(System.getProperty("java.io.tmpdir"), "async-profiler-2.9-$platform", "libasyncProfiler.so")
      if (!Files.exists(library)) {
        Files.createDirectories(library.parent)
        AsyncProfiler::class.java.getResourceAsStream("/$platform/libasyncProfiler.so")!!.use { Files.copy(it, library) }
      }
      return library
    }
  }
}
