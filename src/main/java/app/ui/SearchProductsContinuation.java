/*
 * Resumes PushRepository.searchProducts by storing the value in result, setting the top bit of
 * label and calling searchProducts with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchProductsContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Gets its sign bit set on each resume.
   */
  public int label;

  public final PushRepository owner;

  public SearchProductsContinuation(final PushRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.searchProducts(null, this);
  }
}
