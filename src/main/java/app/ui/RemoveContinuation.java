/*
 * Resumes ServiceDeskRepository.searchServiceDeskItems: the value lands in result, label gains its
 * top bit, and the search method is called again with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final ServiceDeskRepository owner;

  public RemoveContinuation(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.searchServiceDeskItems(null, this);
  }
}
