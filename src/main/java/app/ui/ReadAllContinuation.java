/*
 * Resumes VeltaLixBlockViewModel.fetchAndCacheConfiguration, carrying a String key and a
 * TypedHolder source that this class never sets; invokeSuspend stores the value, flags label and
 * re-enters that method with itself.
 */
package app.ui;

import app.core2.TypedHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadAllContinuation extends ContinuationImpl {
  public String key;

  public int label;

  public final VeltaLixBlockViewModel owner;

  public Object result;

  public TypedHolder source;

  public ReadAllContinuation(final VeltaLixBlockViewModel owner,
      final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.fetchAndCacheConfiguration(this);
  }
}
