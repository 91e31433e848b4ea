/*
 * Continues BannerTypeCompanion.lock: on resume it keeps the value in result, ORs
 * Integer.MIN_VALUE into label and calls lock again with itself; a Mutex field rides along,
 * unassigned here.
 */
package app.ui;

import banner.BannerTypeCompanion;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class HoldContinuation extends ContinuationImpl {
  public int label;

  public Mutex mutex;

  public final BannerTypeCompanion owner;

  public Object result;

  public HoldContinuation(final BannerTypeCompanion owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.lock(this);
  }
}
