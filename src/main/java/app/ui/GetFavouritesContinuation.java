/*
 * Resumes FavouritesRepository.getFavourites; unlike the other frames here its constructor takes a
 * plain Continuation as parent. invokeSuspend saves the value, flags label and calls getFavourites
 * with itself.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetFavouritesContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final FavouritesRepository owner;

  public GetFavouritesContinuation(final FavouritesRepository owner, final Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.getFavourites(this);
  }
}
