/*
 * Resume frame for VeltaLixBlockViewModel.loadEntityDetails; invokeSuspend stores the resumed
 * value, ORs in Integer.MIN_VALUE and calls loadEntityDetails with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Bits 0 to 30 survive the OR.
   */
  public int label;

  public final VeltaLixBlockViewModel owner;

  public SaveContinuation(final VeltaLixBlockViewModel owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadEntityDetails(null, this);
  }
}
