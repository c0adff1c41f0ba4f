// Stand-in for the IDE's noria runtime: scopes key the state cells; closures are handed back as they are.
package noria.impl

import noria.NoriaContext

object Runtime {
  fun enterScope(context: NoriaContext, id: Int) = context.scopes.addLast(id)

  fun exitScope(context: NoriaContext) {
    context.scopes.removeLast()
  }

  fun <F> closure(keys: Array<Any?>, fn: F): F = fn

  @JvmName("closure4")
  fun closure(a: Any?, b: Any?, c: Any?, d: Any?, fn: () -> Unit): () -> Unit = fn
}
