/*
 * Resumes CallerIdManager.blindTag; alongside result and label it carries an IdentityResult in
 * deferred and a BigInteger in size, neither assigned here.
 */
package app.ui;

import java.math.BigInteger;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountBytesContinuation extends ContinuationImpl {
  public IdentityResult deferred;

  public int label;

  public final CallerIdManager owner;

  public Object result;

  public BigInteger size;

  public CountBytesContinuation(final CallerIdManager owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Sign bit set, low bits untouched, before re-entering blindTag with two nulls and this frame.
    this.label |= Integer.MIN_VALUE;
    return this.owner.blindTag(null, null, this);
  }
}
