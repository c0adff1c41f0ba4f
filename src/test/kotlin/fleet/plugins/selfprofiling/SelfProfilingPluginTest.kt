/*
 * JUnit 5 tests that load SelfProfilingPlugin into Host and drive it with text commands, asserting
 * on the notification, "dialog: " and action lines the host returns. A fresh @TempDir serves as
 * user home and holds the cfg and config paths. Calling ide twice imitates a restart: each
 * Host.load resets the shared in-memory state, while files in the temporary folder carry over.
 */
package fleet.plugins.selfprofiling

import fleet.dock.api.DockPaths
import fleet.dock.connectors.DockPathKeys
import fleet.host.Host
import kotlinx.coroutines.runBlocking
import one.profiler.AsyncProfiler
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Drives the plug-in as the stand-in IDE loads it, with the IDE's paths in a temporary folder. */
class SelfProfilingPluginTest {
  @TempDir
  lateinit var home: Path

  /**
   * Not created here; only the startup-profiling test writes it, and the no-cfg test relies on its
   * absence.
   */
  private val cfg get() = home.resolve("fleet.cfg")

  /** Starts the IDE, hands [block] what it shows after loading the plug-in, and ends it. */
  private fun ide(block: suspend Host.(String) -> Unit) = runBlocking {
    val paths = mapOf(DockPathKeys.userHomePath to home, DockPathKeys.launcherCfgPath to cfg, DockPathKeys.configPath to home.resolve("config"))
    val host = Host(this, DockPaths(paths))
    // The String handed to block is what the plug-in showed right after loading, where a startup
    // snapshot notification appears.
    host.block(host.load(SelfProfilingPlugin()))
  }

  /**
   * Takes the first notification link's text as a path; the lazy group stops at the first ']' and
   * a missing link throws, so "[link 0: /t/f]" gives /t/f.
   */
  private fun link(shown: String) = Path.of(Regex("\\[link 0: (.+?)]").find(shown)!!.groupValues[1])

  /**
   * The name of the first listed action, so this assumes TriggerProfiling is registered first.
   */
  private suspend fun Host.profilingAction() = command("actions").lines().first().removePrefix("TriggerProfiling: ")

  @Test
  fun `start and stop profiling hand over a flame graph`() = ide {
    // Run while idle, the action opens the options dialog; the expected text spans two rendered
    // lines, so input 1 directly follows input 0, nested two levels deep.
    assertTrue(command("run TriggerProfiling").contains("input 0: event=cpu,interval=10ms,threads\ndialog:     input 1: file=flamegraph.html"))
    // Handler 0 closes the dialog, and the next assertion shows profiling started.
    assertFalse(command("click 0").contains("dialog"))
    assertEquals("Stop Frontend Profiling", profilingAction())
    assertEquals("header: icon profiler\n", command("header"))
    val shown = command("run TriggerProfiling")
    val folder = link(shown)
    assertTrue(shown.startsWith("notification [Profiling, info] CPU snapshot: CPU snapshot is written to "))
    assertTrue(shown.contains("opened URL: file:$folder/flamegraph.html"))
    assertTrue(Files.readString(folder.resolve("flamegraph.html")).startsWith("<!DOCTYPE html>"))
    assertEquals("revealed: $folder\n", command("link 0"))
    assertEquals("Start Frontend Profiling", profilingAction())
    assertEquals("", command("header"))
  }

  @Test
  fun `options dialog resets, closes without profiling, and runs with options kept across restarts`() {
    ide {
      command("run TriggerProfiling")
      command("type 0 event=itimer")
      // Handler 2 puts the typed field back to its default.
      assertTrue(command("click 2").contains("input 0: event=cpu,interval=10ms,threads"))
      command("type 1 file=other.html")
      // Handler 1 closes the dialog without starting profiling.
      assertFalse(command("click 1").contains("dialog"))
      assertEquals("Start Frontend Profiling", profilingAction())
      command("run TriggerProfiling")
      command("type 0 event=itimer")
      command("enter 0")
      assertEquals("Stop Frontend Profiling", profilingAction())
      assertTrue(command("run TriggerProfiling").contains("CPU snapshot"))
    }
    ide {
      // The new host shows the options of the last started run, not those typed before the dialog
      // was closed.
      assertTrue(command("run TriggerProfiling").contains("input 0: event=itimer\ndialog:     input 1: file=flamegraph.html"))
    }
  }

  @Test
  fun `a start that async-profiler refuses leaves no snapshot`() = ide {
    command("run TriggerProfiling")
    command("type 0 event=nosuchevent")
    command("click 0")
    // The action switches to its stop state even though async-profiler refused to start.
    assertEquals("Stop Frontend Profiling", profilingAction())
    // Stopping shows nothing, since no profiling was running and no snapshot folder comes back.
    assertEquals("", command("run TriggerProfiling"))
    assertEquals("Start Frontend Profiling", profilingAction())
  }

  @Test
  fun `profiling the next start adds the agent to the cfg file and the next load shows the snapshot`() {
    val original = "[Application]\napp.classpath=fleet.jar\n[JavaOptions]\njava-options=-Xmx2g\n"
    Files.writeString(cfg, original)
    ide { assertEquals("quitting\n", command("run ProfileStartup")) }
    val lines = Files.readAllLines(cfg)
    // The agent option must sit on the line right after the [JavaOptions] header.
    assertEquals(lines.indexOf("[JavaOptions]") + 1, lines.indexOfFirst { it.startsWith("java-options=-agentpath:") })
    val agent = lines.single { it.startsWith("java-options=-agentpath:") }.removePrefix("java-options=-agentpath:")
    assertTrue(agent.endsWith("=start,event=cpu,interval=10ms,threads"))
    // What the JVM does with -agentpath at the next start
    AsyncProfiler.getInstance(agent.substringBefore('=')).execute(agent.substringAfter('='))
    ide { shown ->
      val snapshot = Path.of(shown.substringAfter("Startup CPU snapshot: Startup CPU snapshot is written to ").trim())
      assertTrue(Files.readString(snapshot.resolve("flamegraph.html")).startsWith("<!DOCTYPE html>"))
    }
    // The load after a profiled start restores the cfg, so the following load shows nothing and
    // leaves the file as it was.
    assertEquals(original, Files.readString(cfg))
    ide { shown -> assertEquals("", shown) }
    assertEquals(original, Files.readString(cfg))
  }

  @Test
  fun `profiling the next start without a cfg file logs the error and keeps the IDE open`() {
    val logged = mutableListOf<String>()
    // The expected message reaches the java.util.logging logger named after the plug-in class,
    // which this handler records.
    Logger.getLogger(SelfProfilingPlugin::class.java.name).addHandler(object : Handler() {
      override fun publish(record: LogRecord) { logged += record.message }
      override fun flush() {}
      override fun close() {}
    })
    ide { assertEquals("", command("run ProfileStartup")) }
    assertEquals(listOf("Cannot profile the next start: the launcher configuration file $cfg is not found"), logged)
  }

  @Test
  fun `memory snapshots are heap dumps in the user home`() = ide {
    val first = link(command("run CaptureMemSnapshot"))
    val second = link(command("run CaptureMemSnapshot"))
    assertNotEquals(first, second)
    for (snapshot in listOf(first, second)) {
      assertEquals(home, snapshot.parent)
      // An HPROF heap dump starts with the bytes "JAVA PROFILE".
      assertEquals("JAVA PROFILE", String(Files.newInputStream(snapshot).use { it.readNBytes(12) }))
    }
    // Link 0 belongs to the latest notification, so it reveals the second dump.
    assertEquals("revealed: $second\n", command("link 0"))
  }

  @Test
  fun `diagnostics snapshots are a thread dump and a heap dump in a new folder`() = ide {
    val folder = link(command("run DiagSnapshots"))
    assertEquals(home, folder.parent)
    val threads = Files.readString(folder.resolve("threads.txt"))
    // The dump is taken from inside the running action, so its class shows up in a stack.
    assertTrue(threads.contains("\"main") && threads.contains("fleet.plugins.selfprofiling.ProfilingActionsTakeDiagSnapshotsActionClosure1x1x1"))
    // The test's ide frame lies far below the action's frames, so it appears only if every frame
    // is written.
    assertTrue(threads.contains("fleet.plugins.selfprofiling.SelfProfilingPluginTest.ide("), "the whole stack is dumped")
    assertTrue(Files.list(folder).use { files -> files.anyMatch { it.toString().endsWith(".hprof") } })
    assertEquals("revealed: $folder\n", command("link 0"))
    assertNotEquals(folder, link(command("run DiagSnapshots")))
  }
}
