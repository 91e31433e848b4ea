/*
 * Re-enters RouteService.fetchCurrentRoute with itself after saving the resumed value and setting
 * the top bit of label; owner is bound once when constructed.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchCurrentRouteContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final RouteService owner;

  public FetchCurrentRouteContinuation(final RouteService owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.fetchCurrentRoute(this);
  }
}
