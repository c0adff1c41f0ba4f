// Stand-in for the IDE's action model: an action's presenter names it and hands over what performing it does.
package noria.model

import kotlinx.coroutines.CoroutineScope
import noria.windowManagement.api.FileManager
import noria.windowManagement.api.WindowManager

class DataKey<T>(internal val value: T)

class Requirement<T>(internal val key: DataKey<T>)

object CommonDataKeys {
  val windowManagerActionDataKey = DataKey(WindowManager)
  val fileManagerActionDataKey = DataKey(FileManager)
}

interface ActionContext

class PerformScope(val coroutineScope: CoroutineScope) {
  fun <T> getValue(requirement: Requirement<T>): T? = requirement.key.value
}

class PresenterScope(var name: String, internal var perform: (PerformScope.() -> Unit)?) {
  fun callback(f: PerformScope.() -> Unit) {
    perform = f
  }
}

class ActionBuilder {
  internal var presenter: ((PresenterScope) -> Unit)? = null
  internal var perform: (PerformScope.() -> Unit)? = null

  fun <T> optional(key: DataKey<T>) = Requirement(key)

  fun dynamic(presenter: (PresenterScope) -> Unit) {
    this.presenter = presenter
  }

  fun callback(f: PerformScope.() -> Unit) {
    perform = f
  }
}

class Action(val id: String, private val name: String, private val builder: ActionBuilder) {
  fun present() = PresenterScope(name, builder.perform).also { builder.presenter?.invoke(it) }
}

fun buildAction(id: String, name: String, build: ActionBuilder.() -> Unit) = Action(id, name, ActionBuilder().apply(build))
