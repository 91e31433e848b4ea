package activities

import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

// Robolectric's WebView loads no page: a page handed over as data (an article's HTML) "loads" here as the device's
// WebView would, with its client told that it started and finished, and the page's height script answered through the
// page's jsBridge (Robolectric lays out no HTML: the page is as high as the screen). Stands in for the device's WebView
// where a screen waits for its page (the news details).
@Implements(WebView::class)
class WebViewPageShadow : ShadowWebView() {

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        // From now on this web view's loads call its client back (onPageStarted, onPageFinished) on the main looper.
        performSuccessfulPageLoadClientCallbacks()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        if (script != null && "contentHeightChanged" in script) {
            (getJavascriptInterface("jsBridge") as? webview.WebBridge)?.contentHeightChanged(realView.resources.configuration.screenHeightDp)
        }
    }
}
