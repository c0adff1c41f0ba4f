// Stand-in for the IDE's dock: its paths come from the host's settings; quitting is recorded for the host.
package fleet.dock.api

import fleet.dock.connectors.DockPathKeys
import fleet.host.Ide
import java.nio.file.Path
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class DockPaths(private val paths: Map<DockPathKeys, Path>) : AbstractCoroutineContextElement(DockPaths) {
  companion object Key : CoroutineContext.Key<DockPaths>

  fun getPath(key: DockPathKeys): Path? = paths[key]
}

class DockExit : AbstractCoroutineContextElement(DockExit) {
  companion object Key : CoroutineContext.Key<DockExit>

  fun quit() {
    Ide.quit = true
  }
}
