/*
 * Resumes FavouritesRepository.fetchProductInfo; it carries a PPInfoListProduct in digest and a
 * String in key, neither assigned here. invokeSuspend saves the value, flags label and re-calls
 * fetchProductInfo with null and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import product.PPInfoListProduct;

public final class HashContinuation extends ContinuationImpl {
  public PPInfoListProduct digest;

  public String key;

  public int label;

  public final FavouritesRepository owner;

  public Object result;

  public HashContinuation(final FavouritesRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.fetchProductInfo(null, this);
  }
}
