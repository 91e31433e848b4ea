/*
 * Continues ServiceDeskRepository.loadServiceDeskForm: each resume saves the value, sets the sign
 * bit of label and calls loadServiceDeskForm with null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadServiceDeskFormContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final ServiceDeskRepository owner;

  public LoadServiceDeskFormContinuation(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Label 5 becomes -2147483643.
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadServiceDeskForm(null, this);
  }
}
