/*
 * Builds a new text input value from the default start options joined by the separator, for use as
 * a state-cell update.
 */
package fleet.plugins.selfprofiling

internal object DefaultStartOptionsText : (noria.model.components.TextInputData) -> noria.model.components.TextInputData {
  /**
   * The current value is ignored, so any edited text is replaced whole.
   */
  override fun invoke(current: noria.model.components.TextInputData): noria.model.components.TextInputData {
    return noria.ui.components.createTextInputData(fleet.plugins.selfprofiling.DEFAULT_START_OPTIONS.joinToString(fleet.plugins.selfprofiling.PARAM_SEPARATOR))
  }
}
