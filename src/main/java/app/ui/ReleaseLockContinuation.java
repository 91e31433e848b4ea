/*
 * Resume frame for BannerTypeCompanion.unlock with a public Mutex slot it never assigns;
 * invokeSuspend records the value, sets bit 31 of label and calls unlock with itself.
 */
package app.ui;

import banner.BannerTypeCompanion;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ReleaseLockContinuation extends ContinuationImpl {
  public int label;

  public Mutex mutex;

  public final BannerTypeCompanion owner;

  public Object result;

  public ReleaseLockContinuation(final BannerTypeCompanion owner,
      final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Low 31 bits unchanged.
    this.label |= Integer.MIN_VALUE;
    return this.owner.unlock(this);
  }
}
