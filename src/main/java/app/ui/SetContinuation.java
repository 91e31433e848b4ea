/*
 * Every resume stores the value, sets bit 31 of label and calls the ContactRepository owner's
 * getUserAbsenceCalendar with null, 0 and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for getUserAbsenceCalendar.
 */
public final class SetContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final ContactRepository owner;

  public SetContinuation(final ContactRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // The OR keeps the low bits intact.
    this.label |= Integer.MIN_VALUE;
    return this.owner.getUserAbsenceCalendar(null, 0, this);
  }
}
