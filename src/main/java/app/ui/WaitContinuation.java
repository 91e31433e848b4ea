/*
 * Continues AuthManager.clearSession; besides result and label it carries an int count and a
 * Mutex, both unassigned here. invokeSuspend saves the value, sets label's sign bit and re-calls
 * clearSession with itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class WaitContinuation extends ContinuationImpl {
  public int count;

  public int label;

  public final AuthManager owner;

  public Object result;

  public Mutex mutex;

  public WaitContinuation(final AuthManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.clearSession(this);
  }
}
