/*
 * Resume frame for LinkHandler.resolveServiceDestination; invokeSuspend records the value, ORs
 * Integer.MIN_VALUE into label and re-calls that method with null and itself.
 */
package app.ui;

import app.factory.LinkMatch;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseContinuation extends ContinuationImpl {
  /**
   * A LinkMatch slot left unassigned by this class.
   */
  public LinkMatch document;

  public int label;

  public final LinkHandler owner;

  public Object result;

  public ParseContinuation(final LinkHandler owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.resolveServiceDestination(null, this);
  }
}
