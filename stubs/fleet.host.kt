// Stand-in for the IDE that loads the plug-in: it reads commands from standard input and prints what the plug-in shows.
@file:JvmName("FleetHost")

package fleet.host

import androidx.compose.ui.focus.FocusRequester
import com.jetbrains.rhizomedb.Store
import com.jetbrains.rhizomedb.exists
import fleet.dock.api.DockExit
import fleet.dock.api.DockPaths
import fleet.dock.connectors.DockPathKeys
import fleet.frontend.layout.DialogEntity
import fleet.frontend.layout.declareDialogAttributes
import fleet.frontend.notifications.NotificationEntity
import fleet.kernel.plugins.Plugin
import fleet.kernel.plugins.PluginLoader
import fleet.kernel.plugins.PluginScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import noria.NoriaContext
import noria.StateCell
import noria.model.PerformScope
import noria.ui.components.createTextInputData
import java.nio.file.Path

/** What the plug-in has shown since the host last printed. */
internal object Ide {
  val log = mutableListOf<String>()
  var dialog: DialogEntity? = null
  var notification: NotificationEntity? = null
  var quit = false
}

class Host(scope: CoroutineScope, paths: DockPaths) {
  private val job = SupervisorJob()
  private val context = scope.coroutineContext + job + paths + DockExit() + CoroutineExceptionHandler { _, e -> Ide.log += "error: $e" }
  private val loader = PluginLoader(PluginScope(context))
  private val dialogStates = HashMap<DialogEntity, MutableMap<String, StateCell<*>>>()
  private var dialog: NoriaContext? = null

  suspend fun load(plugin: Plugin): String {
    Store.reset()
    Ide.log.clear()
    Ide.dialog = null
    Ide.notification = null
    Ide.quit = false
    declareDialogAttributes()
    with(plugin) { loader.load() }
    return shown()
  }

  /** Carries out one command, waits until what it started is done, and returns what the IDE shows then. */
  suspend fun command(line: String): String {
    val words = line.trim().split(" ", limit = 3)
    val n by lazy { words[1].toInt() }
    val output = try {
      when (words[0]) {
        "actions" -> loader.actions.joinToString("") { "${it.id}: ${it.present().name}\n" }
        "run" -> loader.actions.first { it.id == words[1] }.present().perform?.invoke(PerformScope(CoroutineScope(context)))
        "type" -> dialog!!.inputs[n].first.value = createTextInputData(words.getOrElse(2) { "" })
        "enter" -> dialog!!.inputs[n].second(dialog!!)
        "click" -> dialog!!.handlers[n](dialog!!)
        "link" -> Ide.notification!!.links[n].action()
        "header" -> NoriaContext().also { ui -> loader.headerBars.forEach { with(it) { ui.render(StateCell(true)) } } }
          .lines.joinToString("") { "header: $it\n" }
        "quit" -> Ide.quit = true
        else -> "unknown command: $line\n"
      }
    }
    catch (e: Exception) {
      "error: $e\n"
    }
    return (output as? String ?: "") + shown()
  }

  private suspend fun shown(): String {
    while (job.children.any()) job.children.toList().joinAll()
    val text = StringBuilder()
    Ide.log.forEach { text.append(it).append('\n') }
    Ide.log.clear()
    if (Ide.quit) text.append("quitting\n")
    dialog = Ide.dialog?.takeIf { it.exists() }?.let { open ->
      val render = loader.dialogRenderers.entries.first { it.key.java.isInstance(open) }.value
      NoriaContext(dialogStates.getOrPut(open) { HashMap() }).also { render(it, open, FocusRequester()) }
    }
    dialog?.lines?.forEach { text.append("dialog: ").append(it).append('\n') }
    return text.toString()
  }
}

/** Loads the plug-in class named by the first argument; the paths come from the system properties that [DockPathKeys] name. */
fun main(args: Array<String>) = runBlocking {
  val paths = DockPathKeys.entries.mapNotNull { key -> System.getProperty(key.property)?.let { key to Path.of(it) } }.toMap()
  val host = Host(this, DockPaths(paths))
  print(host.load(Class.forName(args[0]).getDeclaredConstructor().newInstance() as Plugin))
  while (!Ide.quit) print(host.command(readLine() ?: break))
}
