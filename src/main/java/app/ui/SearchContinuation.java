/*
 * Continues ImsRepository.loadEntityItems: each resume keeps the value, flags label and calls
 * loadEntityItems with null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final ImsRepository owner;

  public SearchContinuation(final ImsRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Label 6 becomes -2147483642.
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadEntityItems(null, this);
  }
}
