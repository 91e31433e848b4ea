/*
 * Re-enters the static CallerIdManager.initialize with the owner and this frame after saving the
 * resumed value and marking label's sign bit.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  /**
   * Passed explicitly since initialize is static.
   */
  public final CallerIdManager owner;

  public ScheduleContinuation(final CallerIdManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return CallerIdManager.initialize(this.owner, this);
  }
}
