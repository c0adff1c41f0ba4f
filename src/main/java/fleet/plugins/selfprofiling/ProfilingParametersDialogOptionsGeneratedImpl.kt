/*
 * Backs ProfilingParametersDialogOptions with a database entity, so its options live in the store
 * rather than in fields. Each property reads and writes one attribute named by the supplied schema
 * through RTget and RTset, which is why a schema must be passed in at construction.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

public class ProfilingParametersDialogOptionsGeneratedImpl(eid: Int, initialized: Boolean, 
                                                    public val entitySchema: ProfilingParametersDialogOptionsGeneratedSchema) :
  BaseEntity(eid, ProfilingParametersDialogOptions::class, initialized),
  ProfilingParametersDialogOptions {

  /**
   * The getter casts the stored attribute value to String.
   */
  override var startOptions: String
      get() = RTget(this, entitySchema.startOptionsAttr) as String
      set(value) { RTset(this, entitySchema.startOptionsAttr, value) }
  override var stopOptions: String
      get() = RTget(this, entitySchema.stopOptionsAttr) as String
      set(value) { RTset(this, entitySchema.stopOptionsAttr, value) }
}
