/*
 * Resume frame for ServiceDeskRepository.loadServiceDeskDetails; invokeSuspend records the value,
 * flags label and calls that method again with two nulls and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final ServiceDeskRepository owner;

  public ValidateContinuation(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Label 7 becomes -2147483641.
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadServiceDeskDetails(null, null, this);
  }
}
