/*
 * Routes web view page events to the WebViewConfiguration read from contentState at each call, so
 * replaced callbacks take effect at once. Page start, finish and main-frame failure become
 * Loading, Default and Error via pageStateChanged; finished pages get scripts that call jsBridge.
 * Bundled font requests are served from app resources, and links either stay in the view or go to
 * the shouldOverrideUrlLoading callback.
 */
package webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import app.data.response.Platform
import app.domain.model.ItemAction
import java.net.URI

/**
 * Of configState only an HtmlSource's baseUrl is used; contentState holds the callbacks and flags,
 * and both are read through value on every event.
 */
internal class AppWebViewClient internal constructor(
    private val environment: Context,
    private val configState: State<WebSource>,
    private val contentState: State<WebViewConfiguration>
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // about:blank gets no scripts and no Default report, although onPageStarted still reports
        // Loading for it.
        if (url != "about:blank") run {
            val content = contentState.value
            if (content.webViewCallback != null && view != null) {
                Platform.Android
                val javascriptCallback = ValueCallback<String> { }
                // Defines a global ourmtsAction(action, payload) that packs both into one object
                // and hands its JSON text to jsBridge.invokeAction; the evaluation result is
                // ignored.
                val script = """
                        javascript:function ourmtsAction(action, payload)
                        {
                            var obj = new Object();
                            obj.action = action;
                            obj.payload = payload;
                            
                            console.log(obj);
                            
                            jsBridge.invokeAction(JSON.stringify(obj))
                        }
                    """

                view.evaluateJavascript(script, javascriptCallback)
            }
            content.pageStateChanged(ItemAction.Default, view)
            if (content.contentHeightChanged != null && view != null) {
                val prettyPrintCallback = ValueCallback<String> { }
                view.evaluateJavascript(contentSizeFnJs, prettyPrintCallback)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val content = contentState.value
        content.pageStateChanged(ItemAction.Loading, view)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Only main-frame failures count; a null request leaves isMainPage null, so nothing is
        // reported.
        val isMainPage = request?.isForMainFrame
        val url = request?.url
        val path = url?.let {
            runCatching { URI(it.toString()).path }.getOrNull()
        }
        val fileExclusion = path?.endsWith(".js", ignoreCase = true) == true
        if (!(isMainPage != true || fileExclusion)) {
            val content = contentState.value
            content.pageStateChanged(
                ItemAction.Error,
                view
            )
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        if (contentState.value.developerMode)
            handler.proceed()
        else
            handler.cancel()

    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url
        val font = url?.takeIf {
            it.scheme == "app-resource" && it.host == "fonts"
        }?.let {
            val fontId = it.path?.removePrefix("/")
            BundledFonts.fontsById[fontId]
        }
        if (font != null) {
            try {
                val inputStream = environment.resources.openRawResource(font.resourceId)
                // The wildcard Access-Control-Allow-Origin header lets pages of any origin use the
                // font; a missing resource falls through to null and normal loading.
                return WebResourceResponse(
                    font.mimeType, null, 200, "OK", mapOf(
                        "Access-Control-Allow-Origin" to "*"
                    ), inputStream
                )
            } catch (_: Resources.NotFoundException) {
            }
        }
        return null
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val url = request.url?.toString()
        // Only an HtmlSource has a base URL; for other sources this is null and only
        // mobile-app.local stays in the view.
        val webSourceHost = (configState.value as? HtmlSource)?.baseUrl

        return if (url.isNullOrBlank() || url == "about:blank") false
        else run {
            // Internally loaded content and pages on the base URL's host stay in the WebView
            val currentUrlHost = runCatching { URI(url).host }.getOrNull()
            if (currentUrlHost != null) {
                if (currentUrlHost.equals("mobile-app.local", ignoreCase = true)) {
                    return false
                }
                if (webSourceHost != null &&
                    runCatching { URI(webSourceHost).host }.getOrNull()
                        ?.equals(currentUrlHost, ignoreCase = true) == true
                ) {
                    return false
                }
            }
            // Other hosts and unparsable URLs go to the callback; with none set, false lets the
            // web view load them.
            contentState.value.shouldOverrideUrlLoading?.invoke(request.url) ?: false
        }
    }

    companion object {
        const val ERROR_NONE = 0

        // Reports the page's content height to jsBridge.contentHeightChanged now and whenever
        // the body resizes.
        private const val contentSizeFnJs = """
            javascript:(function() {
                function report() { jsBridge.contentHeightChanged(document.documentElement.scrollHeight); }
                new ResizeObserver(report).observe(document.body);
                report();
            })()
        """
    }
}
