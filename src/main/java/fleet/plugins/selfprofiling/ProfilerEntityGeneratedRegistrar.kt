/*
 * Builds the ProfilerEntity schema and returns the two attribute handles that
 * ProfilerEntityGeneratedImpl reads and writes through. It registers both supertypes, attaches
 * each property to an attribute that is already present, and declares the profiler and stopOptions
 * attributes under fully qualified names.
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

object ProfilerEntityGeneratedRegistrar : SchemaRegistrar {
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(this, LegacyEntity::class)
    RTsuperclass(this, ProfilerEntity::class)
    // This lookup runs before the declarations below, so a property is attached only to an
    // attribute that is already in the builder. When none is found, the let block is skipped.
    RTfindAttribute(this, ProfilerEntity::profiler)?.let {
      RTaddPropertyToAttribute(this, it, ProfilerEntity::profiler)
    }
    RTfindAttribute(this, ProfilerEntity::stopOptions)?.let {
      RTaddPropertyToAttribute(this, it, ProfilerEntity::stopOptions)
    }
    RTdeclareAttribute(this, ProfilerEntity::profiler, "fleet.plugins.selfprofiling.ProfilerEntity/profiler", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    RTdeclareAttribute(this, ProfilerEntity::stopOptions, "fleet.plugins.selfprofiling.ProfilerEntity/stopOptions", RTSchemaConstructor(false, false, false, false, false, false, true, false))
    // The !! relies on the two declarations above having made both attributes findable. If a
    // lookup returns null, registration throws NullPointerException.
    return ProfilerEntityGeneratedSchema(
      profilerAttr = RTfindAttribute(this, ProfilerEntity::profiler)!!,
      stopOptionsAttr = RTfindAttribute(this, ProfilerEntity::stopOptions)!!
    )
  }
}
