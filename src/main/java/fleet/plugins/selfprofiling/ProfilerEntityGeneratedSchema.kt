/*
 * Builds profiler entity instances for given entity ids and holds two numeric attribute ids.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class ProfilerEntityGeneratedSchema(
  val profilerAttr: Long,
  val stopOptionsAttr: Long
) : EntityFactory {
  override fun create(eid: Int, initialized: Boolean): Entity {
    // Each new instance gets this schema, and with it both attribute ids.
    return ProfilerEntityGeneratedImpl(eid, initialized, this)
  }
}
