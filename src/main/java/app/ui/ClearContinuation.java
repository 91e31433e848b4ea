/*
 * Resumes VeltaLixBlockViewModel.loadFieldDefinitions: each invokeSuspend keeps the value in
 * result, flags label and re-enters that method, passing null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final VeltaLixBlockViewModel owner;

  public ClearContinuation(final VeltaLixBlockViewModel owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Sets only bit 31, so label 1 becomes 0x80000001 and reads as negative.
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadFieldDefinitions(null, this);
  }
}
