/*
 * On resume it saves the value, flags label's top bit and calls the ContactRepository owner's
 * getTeamAbsenceCalendar with null, 0, null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for getTeamAbsenceCalendar.
 */
public final class PutContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Sign bit set by invokeSuspend only.
   */
  public int label;

  public final ContactRepository owner;

  public PutContinuation(final ContactRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.getTeamAbsenceCalendar(null, 0, null, this);
  }
}
