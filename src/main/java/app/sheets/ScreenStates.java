/*
 * Creates one shared loading, idle, failed and retry state plus an InfoItem when the class
 * initializes; instance is the single ScreenStates object.
 */
package app.sheets;

public final class ScreenStates {
    public static final ScreenStates instance = new ScreenStates();
    public static final LoadingState loadingState = new LoadingState();
    public static final IdleState idleState = new IdleState();
    public static final FailedState failedState = new FailedState();
    public static final InfoItem infoItem = new InfoItem();
    public static final RetryState retryState = new RetryState();
}
