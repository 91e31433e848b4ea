/*
 * Continues ServiceDeskRepository.submitServiceDeskForm: the resumed value is kept in result,
 * label gets its top bit, and the submit method runs again with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrimContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final ServiceDeskRepository owner;

  public TrimContinuation(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.submitServiceDeskForm(null, this);
  }
}
