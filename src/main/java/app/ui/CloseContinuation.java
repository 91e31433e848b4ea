/*
 * Re-enters DeviceActionsManager.hasAddressResults whenever resumed, after recording the resumed
 * value and flagging label; owner is bound once in the constructor.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseContinuation extends ContinuationImpl {
  public Object result;

  /**
   * invokeSuspend sets its sign bit and leaves the lower 31 bits as they were.
   */
  public int label;

  public final DeviceActionsManager owner;

  public CloseContinuation(final DeviceActionsManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.hasAddressResults(null, this);
  }
}
