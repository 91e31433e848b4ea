/*
 * Resumes CallerIdManager.refreshIfNeeded: invokeSuspend records the value, flags label's top bit
 * and calls refreshIfNeeded again with itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Negative once resumed.
   */
  public int label;

  public final CallerIdManager owner;

  public StatusContinuation(final CallerIdManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.refreshIfNeeded(this);
  }
}
