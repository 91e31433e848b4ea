/*
 * Continues PushRepository.getDetailedInfo by storing the resumed value, flagging label and
 * calling getDetailedInfo again with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetDetailedInfoContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final PushRepository owner;

  public GetDetailedInfoContinuation(final PushRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Top bit set, lower bits kept, then re-entry.
    this.label |= Integer.MIN_VALUE;
    return this.owner.getDetailedInfo(null, this);
  }
}
