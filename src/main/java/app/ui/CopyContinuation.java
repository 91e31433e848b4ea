/*
 * Resume frame for VeltaLixBlockViewModel.loadAttachments; invokeSuspend saves the value, sets
 * label's sign bit and re-calls loadAttachments with two nulls and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CopyContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final VeltaLixBlockViewModel owner;

  public CopyContinuation(final VeltaLixBlockViewModel owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Label 3 becomes -2147483645 after this OR.
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadAttachments(null, null, this);
  }
}
