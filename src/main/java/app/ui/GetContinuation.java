/*
 * Every resume writes the value to result, sets bit 31 of label and calls the
 * ServiceDeskRepository owner's loadBlueprint with null and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for loadBlueprint.
 */
public final class GetContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Lower bits survive the OR; label 4 reads as -2147483644 afterwards.
   */
  public int label;

  public final ServiceDeskRepository owner;

  public GetContinuation(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadBlueprint(null, this);
  }
}
