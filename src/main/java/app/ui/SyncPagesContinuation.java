/*
 * Resume frame for CallerIdManager.findCaller with many saved slots: six f_2 page fields, an
 * IdentityResult, a CallerIdentity, a k_2 value, a Mutex, a String key, a long startTime and ints
 * index, attempts and total, none assigned here. invokeSuspend stores the value, flags label and
 * calls findCaller with 0, two nulls and itself.
 */
package app.ui;

import kotlinx.coroutines.sync.Mutex;
import rm.f_2;
import sj.k_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncPagesContinuation extends ContinuationImpl {
  public f_2 cachedPages;

  public IdentityResult deferredSource;

  public f_2 failedPages;

  public int index;

  public int label;

  public f_2 localPages;

  public f_2 pendingPages;

  public final CallerIdManager owner;

  public Object result;

  public f_2 retryPages;

  public f_2 skippedPages;

  public long startTime;

  public Mutex mutex;

  public CallerIdentity request;

  public k_2 deferred3;

  public int attempts;

  public int total;

  public String key;

  public SyncPagesContinuation(final CallerIdManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.findCaller(0, null, null, this);
  }
}
