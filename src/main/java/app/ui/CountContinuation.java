/*
 * Each resume stores the value in result, ORs Integer.MIN_VALUE into label and calls
 * ServiceDeskRepository.countActiveApplications with this frame as its only argument.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for countActiveApplications.
 */
public final class CountContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Only invokeSuspend changes it here, and only by setting bit 31.
   */
  public int label;

  public final ServiceDeskRepository owner;

  public CountContinuation(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.countActiveApplications(this);
  }
}
