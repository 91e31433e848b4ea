/*
 * Mutable WebSource holder remembered once by the WebView composable and passed to its update
 * callback.
 */
package webview;

public final class PendingState {
    public WebSource content;
}
