/*
 * Backs a ProfilingParametersDialog with database storage. It covers the callback and options,
 * plus the DialogEntity members it overrides: the focus and use counters, the parent, closeOn, the
 * default action and the focus policy. Every getter reads its attribute from entitySchema with
 * RTget and casts the result to the declared type. Every setter writes with RTset. Properties
 * declared nullable cast to a nullable type, so a stored null passes through, while a null read
 * for the non-null properties fails the cast.
 */
package fleet.plugins.selfprofiling

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.compose.foundation.layout.DialogFocusPolicy
import fleet.frontend.layout.CloseOn
import fleet.frontend.layout.ConfirmDialogCommand
import fleet.frontend.layout.LayoutEntity
import fleet.util.EnumSet

import noria.model.ActionContext

class ProfilingParametersDialogGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: ProfilingParametersDialogGeneratedSchema) : BaseEntity(eid, ProfilingParametersDialog::class, initialized), ProfilingParametersDialog {
  /**
   * Generic arguments are erased, so this cast checks only that the value is a Pair. A Pair
   * holding other element types passes here and fails later, where an element is used as Int or
   * Long.
   */
  override var focusCounter: Pair<Int, Long>?
    get() = RTget(this, entitySchema.focusCounterAttr) as Pair<Int, Long>?
    set(value) { RTset(this, entitySchema.focusCounterAttr, value) }
  override var parent: LayoutEntity?
    get() = RTget(this, entitySchema.parentAttr) as LayoutEntity?
    set(value) { RTset(this, entitySchema.parentAttr, value) }
  override var useCounter: Pair<Int, Long>?
    get() = RTget(this, entitySchema.useCounterAttr) as Pair<Int, Long>?
    set(value) { RTset(this, entitySchema.useCounterAttr, value) }
  /**
   * Only the EnumSet class is checked at runtime. The CloseOn element type cannot be verified by
   * this cast.
   */
  override var closeOn: EnumSet<CloseOn>
    get() = RTget(this, entitySchema.closeOnAttr) as EnumSet<CloseOn>
    set(value) { RTset(this, entitySchema.closeOnAttr, value) }
  /**
   * A function-type cast cannot check parameter or return types at runtime. A function of the
   * wrong shape is caught only when it is invoked.
   */
  override var defaultAction: (suspend (ActionContext) -> ConfirmDialogCommand)?
    get() = RTget(this, entitySchema.defaultActionAttr) as (suspend (ActionContext) -> ConfirmDialogCommand)?
    set(value) { RTset(this, entitySchema.defaultActionAttr, value) }
  override var focusPolicy: DialogFocusPolicy
    get() = RTget(this, entitySchema.focusPolicyAttr) as DialogFocusPolicy
    set(value) { RTset(this, entitySchema.focusPolicyAttr, value) }
  /**
   * As with defaultAction, only the function type itself is checked here, not its two String
   * parameters.
   */
  override var callback: suspend (String, String) -> Unit
    get() = RTget(this, entitySchema.callbackAttr) as suspend (String, String) -> Unit
    set(value) { RTset(this, entitySchema.callbackAttr, value) }
  override var options: ProfilingParametersDialogOptions
    get() = RTget(this, entitySchema.optionsAttr) as ProfilingParametersDialogOptions
    set(value) { RTset(this, entitySchema.optionsAttr, value) }
}
