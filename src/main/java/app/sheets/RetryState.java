/*
 * A ViewState with no members; isRetryable returns true for it.
 */
package app.sheets;

public final class RetryState implements ViewState {
}
