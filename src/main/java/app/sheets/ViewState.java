/*
 * The root state type; its default isRetryable answers true only for FailedState or RetryState.
 */
package app.sheets;

public interface ViewState {
    public static final ScreenStates states = ScreenStates.instance;

    default boolean isRetryable() {
        return this instanceof FailedState || (this instanceof RetryState);
    }
}
