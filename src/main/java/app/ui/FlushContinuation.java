/*
 * Resume frame for ServiceDeskRepository.loadDutySchedule; invokeSuspend saves the value, flags
 * label and calls loadDutySchedule with null, false and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Becomes negative once invokeSuspend ORs in Integer.MIN_VALUE.
   */
  public int label;

  public final ServiceDeskRepository owner;

  public FlushContinuation(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadDutySchedule(null, false, this);
  }
}
