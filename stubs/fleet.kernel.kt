// Stand-in for the IDE's kernel: a change runs its block on the in-memory entity store.
package fleet.kernel

import com.jetbrains.rhizomedb.ChangeScope

fun <T> change(f: ChangeScope.() -> T): T = ChangeScope().f()
