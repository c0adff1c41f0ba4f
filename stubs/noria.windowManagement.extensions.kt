// Stand-in for the IDE's window and file managers: opening a URL and revealing a file are printed by the host, not done.
package noria.windowManagement.extensions

import fleet.host.Ide
import noria.windowManagement.api.FileManager
import noria.windowManagement.api.WindowManager
import java.nio.file.Path

fun windowManager() = WindowManager

fun WindowManager.openUrl(url: String) {
  Ide.log += "opened URL: $url"
}

fun FileManager.revealFileInManager(path: Path) {
  Ide.log += "revealed: $path"
}
