// Stand-in for the IDE's window header bar.
package fleet.frontend.ui.layout.window

import noria.NoriaContext
import noria.StateCell

interface WindowHeaderBar {
  fun NoriaContext.render(shownState: StateCell<Boolean>)
}
