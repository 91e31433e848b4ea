package webview

import android.app.Activity
import android.webkit.WebView

data class WebViewConfiguration(
    val shouldOverrideUrlLoading: shouldOverrideUrlLoading? = null,
    val pageStateChanged: PageStateChanged = { _, _ -> },
    val webViewCallback: webViewCallback? = null,
    val contentHeightChanged: contentHeightChanged? = null,
    val clearAllCache: Boolean = false,
    val developerMode: Boolean = false,
    val useHttpProxy: Boolean = false,
    val factory: (Activity.() -> WebView?)? = null,
    val configure: (WebView.() -> Unit)? = null,
)
