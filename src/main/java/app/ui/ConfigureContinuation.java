/*
 * Resumes ServiceDeskRepository.toggleFavouriteGroup by storing the resumed value, flagging label
 * and calling that method again with null and itself.
 */
package app.ui;

import duty.DutyScheduleState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigureContinuation extends ContinuationImpl {
  /**
   * Holds a DutyScheduleState; public and left unset by this class.
   */
  public DutyScheduleState config;

  public int label;

  public final ServiceDeskRepository owner;

  public Object result;

  public ConfigureContinuation(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.toggleFavouriteGroup(null, this);
  }
}
