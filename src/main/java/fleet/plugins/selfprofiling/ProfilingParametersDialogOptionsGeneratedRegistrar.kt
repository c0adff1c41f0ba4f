/*
 * Builds the rhizomedb schema for ProfilingParametersDialogOptions on a SchemaBuilder. It records
 * LegacyEntity and ProfilingParametersDialogOptions as superclasses and links the startOptions and
 * stopOptions properties to any attributes already found for them. It then declares both
 * attributes under fully qualified names and returns a schema object made from the two attributes
 * looked up afterwards.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

public object ProfilingParametersDialogOptionsGeneratedRegistrar : SchemaRegistrar {
  
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(LegacyEntity::class)
    RTsuperclass(ProfilingParametersDialogOptions::class)
    // When an attribute for this property is already registered, the property is attached to it; a
    // null lookup skips this step.
    val startOptionsAttribute = RTfindAttribute(ProfilingParametersDialogOptions::startOptions)
    if (startOptionsAttribute != null) {
      RTaddPropertyToAttribute(startOptionsAttribute, ProfilingParametersDialogOptions::startOptions)
    }
    val stopOptionsAttribute = RTfindAttribute(ProfilingParametersDialogOptions::stopOptions)
    if (stopOptionsAttribute != null) {
      RTaddPropertyToAttribute(stopOptionsAttribute, ProfilingParametersDialogOptions::stopOptions)
    }
    RTdeclareAttribute(ProfilingParametersDialogOptions::startOptions, "fleet.plugins.selfprofiling.ProfilingParametersDialogOptions/startOptions", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    RTdeclareAttribute(ProfilingParametersDialogOptions::stopOptions, "fleet.plugins.selfprofiling.ProfilingParametersDialogOptions/stopOptions", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // Both lookups come after the declarations above; if either still returns null, the !! throws
    // a NullPointerException.
    return ProfilingParametersDialogOptionsGeneratedSchema(RTfindAttribute(ProfilingParametersDialogOptions::startOptions)!!, RTfindAttribute(ProfilingParametersDialogOptions::stopOptions)!!)
  }
}
