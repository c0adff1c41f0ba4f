/*
 * Holds the dialog entity's Long attribute ids and acts as the factory that builds its entities.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class ProfilingParametersDialogGeneratedSchema(
  val focusCounterAttr: Long,
  val parentAttr: Long,
  val useCounterAttr: Long,
  val closeOnAttr: Long,
  val defaultActionAttr: Long,
  val focusPolicyAttr: Long,
  val callbackAttr: Long,
  val optionsAttr: Long
) : EntityFactory {
  /**
   * Each entity keeps this schema, giving it access to the attribute ids.
   */
  override fun create(eid: Int, initialized: Boolean): Entity {
    return ProfilingParametersDialogGeneratedImpl(eid, initialized, this)
  }
}
