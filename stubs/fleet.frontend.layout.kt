// Stand-in for the IDE's layout: one window, whose open dialog the host renders.
package fleet.frontend.layout

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.RetractableEntity
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import fleet.compose.foundation.layout.DialogFocusPolicy
import fleet.host.Ide
import fleet.util.EnumSet
import noria.model.ActionContext

enum class CloseOn { CANCEL }
enum class ConfirmDialogCommand { CLOSE }

interface ActionOwnerEntity : LegacyEntity

interface LayoutEntity : ActionOwnerEntity, RetractableEntity {
  var focusCounter: Pair<Int, Long>?
  var parent: LayoutEntity?
  var useCounter: Pair<Int, Long>?
}

interface DialogEntity : LayoutEntity {
  var closeOn: EnumSet<CloseOn>
  var defaultAction: (suspend (ActionContext) -> ConfirmDialogCommand)?
  var focusPolicy: DialogFocusPolicy
}

/** The host's own attributes, which the plug-in's dialog schemas find. */
internal fun declareDialogAttributes() = listOf(
  LayoutEntity::focusCounter, LayoutEntity::parent, LayoutEntity::useCounter,
  DialogEntity::closeOn, DialogEntity::defaultAction, DialogEntity::focusPolicy,
).forEach {
  RTdeclareAttribute(SchemaBuilder(), it, it.name, RTSchemaConstructor(false, false, false, false, false, false, true, false))
}

object MainWindow

fun ChangeScope.lastFocusedWindow() = MainWindow

fun ChangeScope.showDialog(window: MainWindow, dialog: DialogEntity) {
  Ide.dialog = dialog
}
