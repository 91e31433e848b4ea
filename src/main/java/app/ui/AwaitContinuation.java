/*
 * Resume frame for DeviceActionsManager.findLocations: invokeSuspend stores the incoming value,
 * marks label and calls findLocations again with two nulls and this frame.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class AwaitContinuation extends ContinuationImpl {
  /**
   * Public and mutable; nothing in this class assigns it.
   */
  public CompletableDeferred deferred;

  public int label;

  public final DeviceActionsManager owner;

  public Object result;

  public AwaitContinuation(final DeviceActionsManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.findLocations(null, null, this);
  }
}
