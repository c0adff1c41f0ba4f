// Stand-in for the IDE's plug-in contract: what a plug-in registers when the host loads it.
package fleet.kernel.plugins

import androidx.compose.ui.focus.FocusRequester
import com.jetbrains.rhizomedb.impl.SchemaRegistrar
import com.jetbrains.rhizomedb.impl.registerSchema
import fleet.frontend.layout.DialogEntity
import fleet.frontend.ui.layout.window.WindowHeaderBar
import kotlinx.coroutines.CoroutineScope
import noria.NoriaContext
import noria.model.Action
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

class PluginScope(override val coroutineContext: CoroutineContext) : CoroutineScope

interface Plugin {
  fun PluginLoader.load()
}

class PluginLoader(val pluginScope: PluginScope) {
  val actions = mutableListOf<Action>()
  val dialogRenderers = HashMap<KClass<*>, (NoriaContext, DialogEntity, FocusRequester) -> Unit>()
  val headerBars = mutableListOf<WindowHeaderBar>()

  fun registerEntityTypes(vararg registrars: SchemaRegistrar) = registrars.forEach(::registerSchema)

  fun registerActions(vararg actions: Action) {
    this.actions += actions
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : DialogEntity> registerDialogRenderer(type: KClass<T>, renderer: (NoriaContext, T, FocusRequester) -> Unit) {
    dialogRenderers[type] = renderer as (NoriaContext, DialogEntity, FocusRequester) -> Unit
  }

  fun registerWindowHeaderBar(headerBar: WindowHeaderBar) {
    headerBars += headerBar
  }
}
