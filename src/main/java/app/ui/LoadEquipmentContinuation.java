/*
 * Re-enters ImsRepository.loadEquipment with null and this frame after saving the resumed value
 * and setting label's top bit.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadEquipmentContinuation extends ContinuationImpl {
  public Object result;

  /**
   * invokeSuspend's OR makes it negative while keeping bits 0 to 30.
   */
  public int label;

  public final ImsRepository owner;

  public LoadEquipmentContinuation(final ImsRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadEquipment(null, this);
  }
}
