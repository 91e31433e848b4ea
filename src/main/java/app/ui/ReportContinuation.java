/*
 * Re-enters FavouritesRepository.searchFavourites with null and this frame after storing the
 * resumed value and flagging label.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportContinuation extends ContinuationImpl {
  public Object result;

  /**
   * Negative after resume; for example 1 becomes -2147483647.
   */
  public int label;

  public final FavouritesRepository owner;

  public ReportContinuation(final FavouritesRepository owner, final ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.searchFavourites(null, this);
  }
}
