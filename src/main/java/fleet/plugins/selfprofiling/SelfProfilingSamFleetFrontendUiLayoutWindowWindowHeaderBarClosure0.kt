/*
 * Lets a two-argument function act as a WindowHeaderBar: render passes its receiver context and
 * the shown state straight to the wrapped function.
 */
package fleet.plugins.selfprofiling

import fleet.frontend.ui.layout.window.WindowHeaderBar
import kotlin.jvm.internal.FunctionAdapter
import noria.NoriaContext
import noria.StateCell

internal class SelfProfilingSamFleetFrontendUiLayoutWindowWindowHeaderBarClosure0(
    private val function: Function2<NoriaContext, StateCell<Boolean>, Unit>
) : WindowHeaderBar, FunctionAdapter {
  override fun NoriaContext.render(shownState: StateCell<Boolean>) = function.invoke(this, shownState)

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Equal only to another WindowHeaderBar adapter that wraps an equal function, which matches
   * hashCode below.
   */
  override fun equals(other: Any?): Boolean = when {
      other !is WindowHeaderBar -> false
      other is FunctionAdapter -> function == other.getFunctionDelegate()
      else -> false
  }

  override fun hashCode(): Int = function.hashCode()
}
