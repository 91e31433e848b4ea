package webview

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import app.domain.model.ItemAction

/** Asked for each link the page opens outside its own host; true keeps the web view from loading it. */
typealias shouldOverrideUrlLoading = (Uri) -> Boolean
/** Told when the page starts loading (Loading), has loaded (Default) or failed (Error). */
typealias PageStateChanged = (ItemAction, WebView?) -> Unit
/** Gets each action the page's script sends through jsBridge.invokeAction. */
typealias webViewCallback = (String) -> Unit
/** Gets the page's content height, in CSS pixels, as its script reports it. */
typealias contentHeightChanged = (Int) -> Unit

data class WebViewConfiguration(
    val shouldOverrideUrlLoading: shouldOverrideUrlLoading? = null,
    val pageStateChanged: PageStateChanged = { _, _ -> },
    val webViewCallback: webViewCallback? = null,
    val contentHeightChanged: contentHeightChanged? = null,
    val clearAllCache: Boolean = false,
    val developerMode: Boolean = false,
    val useHttpProxy: Boolean = false,
    val factory: (Context.() -> WebView?)? = null,
    val configure: (WebView.() -> Unit)? = null,
)
