/*
 * Resume frame for VeltaLixBlockViewModel.searchEntities; invokeSuspend saves the value, sets
 * label's sign bit and calls searchEntities with six nulls and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation2 extends ContinuationImpl {
  public Object result;

  public int label;

  public final VeltaLixBlockViewModel owner;

  public SyncContinuation2(final VeltaLixBlockViewModel owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Label 2 reads 0x80000002 afterwards.
    this.label |= Integer.MIN_VALUE;
    return this.owner.searchEntities(null, null, null, null, null, null, this);
  }
}
