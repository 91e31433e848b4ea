/*
 * Resumes ImsRepository.loadLocation: invokeSuspend records the incoming value, flags label with
 * Integer.MIN_VALUE and calls loadLocation again with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadLocationContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final ImsRepository owner;

  public LoadLocationContinuation(final ImsRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    // Written before re-entry so the value is already in place when loadLocation runs.
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadLocation(null, this);
  }
}
