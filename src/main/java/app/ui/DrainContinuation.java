/*
 * On each resume invokeSuspend records the value, sets label's top bit and calls the owner's
 * getBirthdayGroups with itself; the owner is the ContactRepository given at construction.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for ContactRepository.getBirthdayGroups.
 */
public final class DrainContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final ContactRepository owner;

  public DrainContinuation(final ContactRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.getBirthdayGroups(this);
  }
}
