/*
 * Resumes ImsRepository.loadItemsByPage by saving the value, ORing Integer.MIN_VALUE into label
 * and calling loadItemsByPage with null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Negative after each resume.
   */
  public int label;

  public final ImsRepository owner;

  public UpdateContinuation(final ImsRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadItemsByPage(null, this);
  }
}
