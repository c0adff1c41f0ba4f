/*
 * Dialog action that closes the confirm dialog whatever action context it receives.
 */
package fleet.plugins.selfprofiling

import fleet.frontend.layout.ConfirmDialogCommand
import noria.model.ActionContext

class ProfilingActionsStartStopProfilingActionDialogClosure1x1x1x1x3x1x1 : suspend (ActionContext) -> ConfirmDialogCommand {
  override suspend fun invoke(actionContext: ActionContext)= ConfirmDialogCommand.CLOSE
}
