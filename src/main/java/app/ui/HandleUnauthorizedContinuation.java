/*
 * Resume frame for AuthManager.handleUnauthorized that also carries a Mutex field; invokeSuspend
 * records the value, sets label's sign bit and calls handleUnauthorized with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class HandleUnauthorizedContinuation extends ContinuationImpl {
  public int label;

  /**
   * Public; not set by this class.
   */
  public Mutex mutex;

  public final AuthManager owner;

  public Object result;

  public HandleUnauthorizedContinuation(final AuthManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.handleUnauthorized(null, this);
  }
}
