// Stand-in for the IDE's entity store: live entities are kept in memory.
package com.jetbrains.rhizomedb

import com.jetbrains.rhizomedb.impl.EntityFactory
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

interface Entity
interface LegacyEntity : Entity
interface RetractableEntity : Entity

internal object Store {
  val live = mutableListOf<Entity>()
  val factories = HashMap<KClass<*>, EntityFactory>()
  val attributes = HashMap<KProperty<*>, Long>()
  var lastId = 0

  fun reset() {
    live.clear()
    factories.clear()
    attributes.clear()
  }
}

class ChangeScope internal constructor() {
  @Suppress("UNCHECKED_CAST")
  fun <T : Entity> new(type: KClass<T>, init: T.() -> Unit): T =
    (Store.factories.getValue(type).create(++Store.lastId, true) as T).also {
      it.init()
      Store.live += it
    }

  fun delete(entity: Entity) {
    Store.live -= entity
  }
}

@Suppress("UNCHECKED_CAST")
fun <T : Entity> byEntityType(type: KClass<T>): List<T> = Store.live.filter(type.java::isInstance) as List<T>

fun <T : Entity> singletonOrNull(type: KClass<T>): T? = byEntityType(type).singleOrNull()

inline fun <reified T : Entity> singletonOrNull(): T? = singletonOrNull(T::class)

fun Entity.exists() = this in Store.live
