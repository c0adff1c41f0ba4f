// Stand-in for the IDE's entity store: schemas map each entity type to its factory and each property to an attribute.
package com.jetbrains.rhizomedb.impl

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.Store
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

open class BaseEntity(val eid: Int, val type: KClass<*>, initialized: Boolean) : Entity {
  internal val values = HashMap<Long, Any?>()
}

fun RTget(entity: BaseEntity, attribute: Long): Any? = entity.values[attribute]

fun RTset(entity: BaseEntity, attribute: Long, value: Any?) {
  entity.values[attribute] = value
}

interface EntityFactory {
  fun create(eid: Int, initialized: Boolean): Entity
}

interface SchemaRegistrar {
  fun SchemaBuilder.registerSchema(): EntityFactory
}

/** Collects a schema; the entity type is the superclass named last. */
class SchemaBuilder {
  internal var type: KClass<*>? = null
}

class RTSchemaConstructor(
  isIndexed: Boolean, isIndexedCollection: Boolean, isTransactionalOnly: Boolean, hasPreinstalledDatoms: Boolean,
  topLevelEntitiesOnly: Boolean, isComponent: Boolean, cardinalityOne: Boolean, isRequired: Boolean,
)

fun registerSchema(registrar: SchemaRegistrar) {
  val builder = SchemaBuilder()
  val factory = with(registrar) { builder.registerSchema() }
  Store.factories[builder.type!!] = factory
}

fun RTsuperclass(builder: SchemaBuilder, type: KClass<*>) {
  builder.type = type
}

fun RTfindAttribute(builder: SchemaBuilder, r: KProperty<*>): Long? = Store.attributes[r]

fun RTaddPropertyToAttribute(builder: SchemaBuilder, attribute: Long, r: KProperty<*>) {
  Store.attributes[r] = attribute
}

fun RTdeclareAttribute(builder: SchemaBuilder, r: KProperty<*>, symbolicId: String, schema: RTSchemaConstructor) {
  Store.attributes.getOrPut(r) { Store.attributes.values.maxOrNull()?.plus(1) ?: 1 }
}

@JvmName("superclass")
fun SchemaBuilder.RTsuperclass(type: KClass<*>) = RTsuperclass(this, type)

@JvmName("findAttribute")
fun SchemaBuilder.RTfindAttribute(r: KProperty<*>) = RTfindAttribute(this, r)

@JvmName("addPropertyToAttribute")
fun SchemaBuilder.RTaddPropertyToAttribute(attribute: Long, r: KProperty<*>) = RTaddPropertyToAttribute(this, attribute, r)

@JvmName("declareAttribute")
fun SchemaBuilder.RTdeclareAttribute(r: KProperty<*>, symbolicId: String, schema: RTSchemaConstructor) = RTdeclareAttribute(this, r, symbolicId, schema)
