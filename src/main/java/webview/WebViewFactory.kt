package webview

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.State
import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.domain.model.ItemAction
import ru.telvolin.app.R

/**
 * Builds the web view of webview.WebView (its AndroidView factory). `flag` picks the dark or light
 * WebView theme; configurationState and sourceState hold the composable's current arguments.
 */
class WebViewFactory(
    val flag: Boolean,
    val webViewConfig: WebViewConfiguration,
    val state2: State<*>,
    val state: State<*>,
) : (Context) -> WebView {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Context): WebView {
        // `flag` picks the dark or light WebView theme. The wrapper applies that theme to
        // the view without changing the caller's context.
        val contextThemeWrapper =
            ContextThemeWrapper(
                context,
                if (flag) R.style.WebView_Dark else R.style.WebView_Light,
            )
        val webView: WebView? = webViewConfig.factory?.invoke(contextThemeWrapper)
        // If there is no factory, or it returns null, a plain WebView on the themed
        // context is used.
        val webView2 = webView ?: WebView(contextThemeWrapper)

        // `configure` runs before the client and settings assignments below, so any of
        // those it sets are overwritten. Layout params it sets are kept.
        webViewConfig.configure?.invoke(webView2)

        // Page script gets the "jsBridge" object only when a callback or a content-height
        // listener is configured.
        if (webViewConfig.webViewCallback != null || webViewConfig.contentHeightChanged != null) {
            webView2.addJavascriptInterface(WebBridge(state2, webView2), "jsBridge")
        }

        // Fill the parent only when neither the factory nor `configure` set layout params.
        if (webView2.layoutParams == null) {
            webView2.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
        }

        webView2.webViewClient = AppWebViewClient(contextThemeWrapper, state as State<WebSource>, state2 as State<WebViewConfiguration>)
        webView2.webChromeClient = AppChromeClient()

        webView2.settings.javaScriptEnabled = true
        webView2.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView2.settings.databaseEnabled = true
        webView2.settings.domStorageEnabled = true
        webView2.settings.useWideViewPort = true
        webView2.settings.loadWithOverviewMode = true
        webView2.settings.setSupportMultipleWindows(false)
        webView2.settings.allowFileAccess = true
        webView2.settings.allowContentAccess = true
        // Pages may load local files, but a page loaded from a file URL cannot read other
        // files or other origins.
        webView2.settings.setAllowFileAccessFromFileURLs(false)
        webView2.settings.setAllowUniversalAccessFromFileURLs(false)
        webView2.settings.setPluginState(WebSettings.PluginState.ON)

        // CookieManager is one instance shared by every WebView in the process, so this
        // wipes cookies for all of them. The flush writes the removal to storage.
        if (webViewConfig.clearAllCache) {
            webView2.clearCache(true)
            webView2.clearFormData()
            webView2.clearHistory()
            webView2.clearMatches()
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }

        if (webViewConfig.useHttpProxy) {
            // The proxy (host:port) is the app.httpProxy setting; the build-time address of
            // NetworkConfig.httpProxy is hidden in encoded strings.
            val httpProxy = System.getProperty(HTTP_PROXY_SETTING)
            // When the proxy-override feature is missing, no proxy is applied and the page
            // loads without one.
            if (httpProxy != null && WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
                // Every URL scheme goes through the proxy, then direct; no host is excluded.
                val proxyConfig = ProxyConfig.Builder().addProxyRule(httpProxy).addDirect().build()
                // The executor drops the change listener's call, so nothing runs when the override applies.
                ProxyController.getInstance().setProxyOverride(proxyConfig, { }, { })
            }
        }

        webView2.setForceDarkAllowed(true)

        // Algorithmic darkening is preferred. FORCE_DARK is checked only when algorithmic
        // darkening is unsupported.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView2.settings, true)
        } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            @Suppress("DEPRECATION")
            WebSettingsCompat.setForceDark(
                webView2.settings,
                if (flag) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF,
            )
        }

        // Loading is reported after setup is complete and before the view is returned.
        webViewConfig.pageStateChanged.invoke(ItemAction.Loading, webView2)

        return webView2
    }

    companion object {
        const val HTTP_PROXY_SETTING = "app.httpProxy"
    }
}
