/*
 * Resume frame for ServiceDeskRepository.resolveFormValues with one extra slot, deferredSource,
 * typed NavigationRoute and unassigned here. invokeSuspend stores the value, flags label and calls
 * resolveFormValues with null and itself.
 */
package app.ui;

import analysis.NavigationRoute;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation2 extends ContinuationImpl {
  public NavigationRoute deferredSource;

  public Object result;

  public int label;

  public final ServiceDeskRepository owner;

  public LoadContinuation2(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.resolveFormValues(null, this);
  }
}
