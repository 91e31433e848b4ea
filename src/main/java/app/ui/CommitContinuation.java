/*
 * Continues ContactRepository.searchUsers: invokeSuspend records the resumed value, sets the top
 * bit of label, then calls searchUsers with four nulls and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CommitContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final ContactRepository owner;

  public CommitContinuation(final ContactRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.searchUsers(null, null, null, null, this);
  }
}
