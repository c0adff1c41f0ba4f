/*
 * Acts as the entity factory for the options entity: it stores two attribute ids and creates
 * implementation instances bound to itself.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

public class ProfilingParametersDialogOptionsGeneratedSchema(
  public val startOptionsAttr: Long,
  public val stopOptionsAttr: Long,
) : EntityFactory {
  override fun create(eid: Int, initialized: Boolean): Entity = ProfilingParametersDialogOptionsGeneratedImpl(eid,
      initialized, this)
}
