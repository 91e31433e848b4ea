/*
 * A ViewState with no members; isRetryable returns false for it.
 */
package app.sheets;

public final class LoadingState implements ViewState {
}
