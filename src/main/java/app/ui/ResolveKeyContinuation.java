/*
 * Continues ServiceDeskRepository.loadDutyConfiguration, holding a TypedHolder request and a
 * String key that this class leaves unset; invokeSuspend records the value, sets label's sign bit
 * and re-enters with itself.
 */
package app.ui;

import app.core2.TypedHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveKeyContinuation extends ContinuationImpl {
  public int label;

  public final ServiceDeskRepository owner;

  public Object result;

  public TypedHolder request;

  public String key;

  public ResolveKeyContinuation(final ServiceDeskRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.loadDutyConfiguration(this);
  }
}
