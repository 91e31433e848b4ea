/*
 * Exposes two methods to page JavaScript, linking a Compose State that holds a
 * WebViewConfiguration to the WebView the calls come from.
 */
package webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.compose.runtime.State;

import app.tasks.PriorityRunnable;
import kotlin.jvm.functions.Function1;

public final class WebBridge {
    public final State state;
    public final WebView webView;

    public WebBridge(State state, WebView webView) {
        this.state = state;
        this.webView = webView;
    }

    @JavascriptInterface
    public final void contentHeightChanged(int height) {
        // JavascriptInterface methods run on a background thread, so the height update is posted
        // to the WebView's UI thread.
        PriorityRunnable priorityRunnable = new PriorityRunnable(height, this.state, 2);
        WebView webView = this.webView;
        webView.post(priorityRunnable);
    }

    @JavascriptInterface
    public final void invokeAction(String action) {
        // Reads the current configuration on each call, and a null callback drops the action.
        Function1 valueCallback2 = ((WebViewConfiguration) this.state.getValue()).getWebViewCallback();
        if (valueCallback2 != null) {
            valueCallback2.invoke(action);
        }
    }
}
