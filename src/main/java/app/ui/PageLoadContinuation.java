/*
 * Resumes CallerIdentityLoader.resolveIdentity; its extra public slots are an int count, a
 * CallerIdentity, a Mutex and a ServiceLocator request, none assigned by this class. invokeSuspend
 * stores the value, flags label and calls resolveIdentity with two nulls and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;
import unnamed.ServiceLocator;

public final class PageLoadContinuation extends ContinuationImpl {
  public int count;

  public CallerIdentity deferred;

  public int label;

  public final CallerIdentityLoader owner;

  public Object result;

  public Mutex mutex;

  public ServiceLocator request;

  public PageLoadContinuation(final CallerIdentityLoader owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.resolveIdentity(null, null, this);
  }
}
