/*
 * Registers the database schema for ProfilingParametersDialog. First it records the dialog's
 * superclass chain. Then it binds attributes already known to the builder to the dialog's own
 * properties, including those inherited from LayoutEntity and DialogEntity. Next it declares the
 * two attributes the dialog itself owns, callback and options. Finally it returns a generated
 * schema that carries all eight attribute handles. The steps run in this order because the final
 * lookups need every attribute to exist by the time they run.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.LegacyEntity
import com.jetbrains.rhizomedb.RetractableEntity
import com.jetbrains.rhizomedb.impl.EntityFactory
import com.jetbrains.rhizomedb.impl.RTSchemaConstructor
import com.jetbrains.rhizomedb.impl.RTaddPropertyToAttribute
import com.jetbrains.rhizomedb.impl.RTdeclareAttribute
import com.jetbrains.rhizomedb.impl.RTfindAttribute
import com.jetbrains.rhizomedb.impl.RTsuperclass
import com.jetbrains.rhizomedb.impl.SchemaBuilder
import com.jetbrains.rhizomedb.impl.SchemaRegistrar

import fleet.frontend.layout.ActionOwnerEntity
import fleet.frontend.layout.DialogEntity
import fleet.frontend.layout.LayoutEntity

public object ProfilingParametersDialogGeneratedRegistrar : SchemaRegistrar {
  /**
   * Runs as an extension on the builder, so every helper call below receives that same builder as
   * this and adds to its state.
   */
  override fun SchemaBuilder.registerSchema(): EntityFactory {
    RTsuperclass(this, LegacyEntity::class)
    
    RTsuperclass(this, ActionOwnerEntity::class)
    
    RTsuperclass(this, RetractableEntity::class)
    
    RTsuperclass(this, LegacyEntity::class)
    
    RTsuperclass(this, LayoutEntity::class)
    
    RTsuperclass(this, DialogEntity::class)
    
    RTsuperclass(this, ProfilingParametersDialog::class)
    
    // The null check skips binding when the lookup finds nothing. Callback and options are
    // declared only further down, so whether they get bound here depends on what the builder
    // already holds at this point.
    val options = RTfindAttribute(this, ProfilingParametersDialog::options)
    if (options != null) {
      RTaddPropertyToAttribute(this, options, ProfilingParametersDialog::options)
    }
    
    val callback = RTfindAttribute(this, ProfilingParametersDialog::callback)
    if (callback != null) {
      RTaddPropertyToAttribute(this, callback, ProfilingParametersDialog::callback)
    }
    
    // closeOn, defaultAction and focusPolicy are looked up through DialogEntity, while
    // focusCounter, parent and useCounter are looked up through LayoutEntity. Each found attribute
    // is then attached to the matching property of the dialog.
    val closeOn = RTfindAttribute(this, DialogEntity::closeOn)
    if (closeOn != null) {
      RTaddPropertyToAttribute(this, closeOn, ProfilingParametersDialog::closeOn)
    }
    
    val defaultAction = RTfindAttribute(this, DialogEntity::defaultAction)
    if (defaultAction != null) {
      RTaddPropertyToAttribute(this, defaultAction, ProfilingParametersDialog::defaultAction)
    }
    
    val focusCounter = RTfindAttribute(this, LayoutEntity::focusCounter)
    if (focusCounter != null) {
      RTaddPropertyToAttribute(this, focusCounter, ProfilingParametersDialog::focusCounter)
    }
    
    val focusPolicy = RTfindAttribute(this, DialogEntity::focusPolicy)
    if (focusPolicy != null) {
      RTaddPropertyToAttribute(this, focusPolicy, ProfilingParametersDialog::focusPolicy)
    }
    
    val parent = RTfindAttribute(this, LayoutEntity::parent)
    if (parent != null) {
      RTaddPropertyToAttribute(this, parent, ProfilingParametersDialog::parent)
    }
    
    val useCounter = RTfindAttribute(this, LayoutEntity::useCounter)
    if (useCounter != null) {
      RTaddPropertyToAttribute(this, useCounter, ProfilingParametersDialog::useCounter)
    }
    
    // Declares callback as a single-valued attribute that is optional and not indexed, under a
    // fixed symbolic id built from the class name and property.
    RTdeclareAttribute(
      builder = this,
      symbolicId = "fleet.plugins.selfprofiling.ProfilingParametersDialog/callback",
      schema = RTSchemaConstructor(
        isIndexed = false,
        isIndexedCollection = false,
        isTransactionalOnly = false,
        hasPreinstalledDatoms = false,
        topLevelEntitiesOnly = false,
        isComponent = false,
        cardinalityOne = true,
        isRequired = false,
      ),
      r = ProfilingParametersDialog::callback
    )
    // Declared like callback, except that isIndexedCollection is true.
    RTdeclareAttribute(
      builder = this,
      symbolicId = "fleet.plugins.selfprofiling.ProfilingParametersDialog/options",
      schema = RTSchemaConstructor(
        isIndexed = false,
        isIndexedCollection = true,
        isTransactionalOnly = false,
        hasPreinstalledDatoms = false,
        topLevelEntitiesOnly = false,
        isComponent = false,
        cardinalityOne = true,
        isRequired = false,
      ),
      r = ProfilingParametersDialog::options
    )
    // Each lookup is followed by !!, so a missing attribute throws NullPointerException. All eight
    // attributes must therefore exist once the declarations above have run.
    return ProfilingParametersDialogGeneratedSchema(
      focusCounterAttr = RTfindAttribute(this, LayoutEntity::focusCounter)!!,
      parentAttr = RTfindAttribute(this, LayoutEntity::parent)!!,
      useCounterAttr = RTfindAttribute(this, LayoutEntity::useCounter)!!,
      closeOnAttr = RTfindAttribute(this, DialogEntity::closeOn)!!,
      defaultActionAttr = RTfindAttribute(this, DialogEntity::defaultAction)!!,
      focusPolicyAttr = RTfindAttribute(this, DialogEntity::focusPolicy)!!,
      callbackAttr = RTfindAttribute(this, ProfilingParametersDialog::callback)!!,
      optionsAttr = RTfindAttribute(this, ProfilingParametersDialog::options)!!,
    )
  }
}
