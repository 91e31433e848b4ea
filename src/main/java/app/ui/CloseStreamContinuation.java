/*
 * Resume frame for CallerIdentityLoader.fetchIdentity; besides result and label it carries a
 * ServiceLocator in stream, which this class never assigns. invokeSuspend records the value, flags
 * label and calls fetchIdentity again with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import unnamed.ServiceLocator;

public final class CloseStreamContinuation extends ContinuationImpl {
  public int label;

  public final CallerIdentityLoader owner;

  public Object result;

  public ServiceLocator stream;

  public CloseStreamContinuation(final CallerIdentityLoader owner,
      final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.fetchIdentity(null, this);
  }
}
