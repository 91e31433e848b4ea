/*
 * Resume frame for LinkHandler.mapUrlToDestination; besides result and label it holds a String key
 * and a LinkHandler source, distinct from the final owner and unassigned here. invokeSuspend saves
 * the value, flags label and re-calls mapUrlToDestination with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapUrlToDestinationContinuation extends ContinuationImpl {
  public int label;

  public LinkHandler source;

  public final LinkHandler owner;

  public Object result;

  public String key;

  public MapUrlToDestinationContinuation(final LinkHandler owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.mapUrlToDestination(null, this);
  }
}
