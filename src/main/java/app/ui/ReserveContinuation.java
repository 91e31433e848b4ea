/*
 * Resume frame for AuthManager.launchTokenRefresh; it carries an HttpResponseBase in client and a
 * Mutex, neither set here. invokeSuspend saves the value, flags label and calls launchTokenRefresh
 * with null and itself.
 */
package app.ui;

import app.network2.HttpResponseBase;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ReserveContinuation extends ContinuationImpl {
  public HttpResponseBase client;

  public int label;

  public final AuthManager owner;

  public Object result;

  public Mutex mutex;

  public ReserveContinuation(final AuthManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.launchTokenRefresh(null, this);
  }
}
