/*
 * Backs a ProfilerEntity with database storage. Each property reads through RTget and writes
 * through RTset on the attribute handle held in entitySchema, and casts the stored value to the
 * declared type.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.profiling.core.idea.AsyncProfilerHandler

class ProfilerEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: ProfilerEntityGeneratedSchema) : BaseEntity(eid, ProfilerEntity::class, initialized), ProfilerEntity {
  /**
   * A stored value of another type makes the getter throw ClassCastException.
   */
  override var profiler: AsyncProfilerHandler
    get() = RTget(this, entitySchema.profilerAttr) as AsyncProfilerHandler
    set(value) { RTset(this, entitySchema.profilerAttr, value) }
  override var stopOptions: String
    get() = RTget(this, entitySchema.stopOptionsAttr) as String
    set(value) { RTset(this, entitySchema.stopOptionsAttr, value) }
}
