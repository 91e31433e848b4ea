/*
 * Continues AuthManager.prepareSession: invokeSuspend keeps the resumed value, sets label's sign
 * bit and calls prepareSession again with this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReleaseContinuation2 extends ContinuationImpl {
  public Object result;

  public int label;

  public final AuthManager owner;

  public ReleaseContinuation2(final AuthManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Label 0 becomes Integer.MIN_VALUE itself.
    this.label |= Integer.MIN_VALUE;
    return this.owner.prepareSession(this);
  }
}
