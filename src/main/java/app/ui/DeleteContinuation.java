/*
 * Re-entry frame for VeltaLixBlockViewModel.loadItemGroups: invokeSuspend keeps the resumed value,
 * flags label and calls loadItemGroups again with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final VeltaLixBlockViewModel owner;

  public DeleteContinuation(final VeltaLixBlockViewModel owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Label 2 turns into 0x80000002.
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadItemGroups(null, this);
  }
}
