/*
 * Builds the startup profiling action by calling allowSupervisor on the builder, then setting its
 * callback.
 */
package fleet.plugins.selfprofiling

import fleet.frontend.actions.allowSupervisor
import noria.model.ActionBuilder

internal object ProfilingActionsStartupProfilingActionClosure : (ActionBuilder) -> Unit {
  override fun invoke(builder: ActionBuilder) {
    builder.allowSupervisor()
    builder.callback(ProfilingActionsStartupProfilingActionClosure1x1)
  }
}
