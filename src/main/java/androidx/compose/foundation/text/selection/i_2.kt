package androidx.compose.foundation.text.selection

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.x_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.material3.i
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Density

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

import app.cache.event.Wrapper
import app.theme2.ButtonEnabledState
import app.ui.DelayController
import app.ui.QrCodeDetector
import app.util3.AppUtils
import app.tasks2.ComposeContentLambda as TaskContentLambda
import app.sqlite.ContinuationCase0
import webview.WebBridge
import webview.AppChromeClient
import webview.AppWebViewClient
import webview.DirectExecutor
import webview.WebViewConfiguration
import app.ui.wheel.ItemAction
import app.capture.tasks.ActionRunnable
import app.domain.model.NetworkConfig
import pages.bottomSheet.BottomSheetFormContentFragment
import pages.bottomSheet.ServiceLocatorHolder
import ru.telvolin.app.R

/**
 * Selects one of several behaviours by `selector`; any value above 6 runs the last branch. The
 * three slots and `flag` are cast to whatever that branch expects, so slots passed in the wrong
 * order fail with ClassCastException only when the function is invoked.
 */
class i_2(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val selector: Int
) : (Any?) -> Any? {

    /**
     * These constructors only reorder their arguments into the primary order: first, second,
     * third, flag, selector.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, selector: Int) :
        this(first, second, third, flag, selector)

    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, selector: Int) :
        this(first, second, third, flag, selector)

    constructor(flag: Boolean, first: Any?, second: State<*>, third: State<*>, selector: Int) :
        this(first, second, third, flag, selector)

    /**
     * Branches 3, 6 and the last one return Unit. The others return the value they build.
     */
    override fun invoke(p1: Any?): Any? {
        val result = Unit
        val flag = flag
        return when (selector) {
            0 -> e(
                first as Function0<*>,
                flag,
                second as ImageBitmap,
                third as ColorFilter,
                p1 as ContentDrawScope,
            )
            1 -> {
                val density = first as Density
                val function2 = second as Function1<*, *>
                val animationSpec = third as AnimationSpec<*>
                ModalBottomSheetState.Companion.a(
                    p1 as ModalBottomSheetValue,
                    density,
                    function2,
                    animationSpec,
                    flag,
                )
            }
            2 -> i(
                first as Animatable<*, *>,
                second as ModalWideNavigationRailState,
                third as RailPredictiveBackState,
                flag,
                p1 as GraphicsLayerScope,
            )
            3 -> {
                val context = first as Context
                val string = second as String
                val buttonEnabledState = third as ButtonEnabledState
                val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                semanticsPropertyReceiver.role = Role.Button
                // Only ButtonEnabledState.ENABLED counts as enabled. Every other state is
                // described as disabled.
                semanticsPropertyReceiver.contentDescription =
                    AppUtils.buildButtonDescription(
                        context,
                        string,
                        flag,
                        buttonEnabledState == ButtonEnabledState.ENABLED,
                    )
                result
            }
            4 -> {
                val webViewConfig = first as WebViewConfiguration
                val state2 = second as State<*>
                val state = third as State<*>
                val context = p1 as Context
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
                val wrapperWeb = Wrapper(contextThemeWrapper)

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

                webView2.webViewClient = AppWebViewClient(wrapperWeb, state, state2)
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
                    val httpProxy = NetworkConfig.httpProxy
                    // When the proxy-override feature is missing, no proxy is applied and the page
                    // loads without one.
                    if (l5.b_2.a("PROXY_OVERRIDE")) {
                        val arrayList = ArrayList<l5.a_2>()
                        arrayList.add(l5.a_2("" + httpProxy.host + ":" + httpProxy.port))
                        arrayList.add(l5.a_2("direct://"))
                        if (!l5.b_2.a("PROXY_OVERRIDE")) {
                            throw UnsupportedOperationException("Proxy override not supported")
                        }
                        val directExecutor: Executor = DirectExecutor(0)
                        val actionRunnable: Runnable = ActionRunnable(0)
                        val featureFn = m5.i_2.b
                        val featureFn2 = m5.i_2.e
                        val collectionSize = Collections.unmodifiableList(arrayList)

                        val bypassRules = java.lang.reflect.Array.newInstance(
                            String::class.java,
                            *intArrayOf(collectionSize.size, 2),
                        ) as Array<Array<String>>

                        var i = 0
                        while (i < collectionSize.size) {
                            // Each rule applies to every URL scheme.
                            bypassRules[i][0] = "*"
                            bypassRules[i][1] = collectionSize[i].a
                            i++
                        }

                        // The bypass list is empty, so no host is excluded from the proxy.
                        val reversedBypass = mutableListOf<String>().toTypedArray()
                        val proxyHolder = l5.b_2.a

                        if (featureFn.a()) {
                            // The controller is fetched once and cached on the shared holder.
                            // Later calls reuse it.
                            if (proxyHolder.b == null) {
                                proxyHolder.b = m5.k_2.a.getProxyController()
                            }
                            (proxyHolder.b as ProxyControllerBoundaryInterface).setProxyOverride(
                                bypassRules,
                                reversedBypass,
                                actionRunnable,
                                directExecutor,
                            )
                        } else {
                            if (!featureFn.a() || !featureFn2.a()) {
                                throw UnsupportedOperationException(
                                    "This method is not supported by the current version of the framework" +
                                        " and the current WebView APK",
                                )
                            }
                            if (proxyHolder.b == null) {
                                proxyHolder.b = m5.k_2.a.getProxyController()
                            }
                            (proxyHolder.b as ProxyControllerBoundaryInterface).setProxyOverride(
                                bypassRules,
                                reversedBypass,
                                actionRunnable,
                                directExecutor,
                                false,
                            )
                        }
                    }
                }

                webView2.setForceDarkAllowed(true)

                // Algorithmic darkening is preferred. FORCE_DARK is checked only when algorithmic
                // darkening is unsupported.
                if (l5.b_2.a("ALGORITHMIC_DARKENING")) {
                    val webSettings = webView2.settings
                    val featureFn3 = m5.i_2.a

                    if (!featureFn3.a()) {
                        throw UnsupportedOperationException(
                            "This method is not supported by the current version of the framework" +
                                " and the current WebView APK",
                        )
                    }
                    // Converting the settings can throw ClassCastException. Only on SDK 30 with
                    // the platform settings wrapper is this logged and a no-op compat object used.
                    // Any other case rethrows.
                    val settingsCompat: m5.f_2 =
                        try {
                            m5.f_2(
                                xq.a_2.c(
                                    WebSettingsBoundaryInterface::class.java,
                                    (m5.j_2.a.b as WebkitToCompatConverterBoundaryInterface)
                                        .convertSettings(webSettings),
                                ) as WebSettingsBoundaryInterface,
                                0,
                            )
                        } catch (e: ClassCastException) {
                            if (Build.VERSION.SDK_INT == 30 &&
                                webSettings.javaClass.canonicalName == "android.webkit.WebSettingsWrapper"
                            ) {
                                Log.e(
                                    "WebSettingsCompat",
                                    "Error converting WebSettings to Chrome implementation. All " +
                                        "AndroidX method calls on this WebSettings instance will be" +
                                        " no-op calls. See https://crbug.com/388824130 for more info.",
                                    e,
                                )
                                m5.g_2(null, 0)
                            } else {
                                throw e
                            }
                        }
                    ru.telvolin.app.R()
                } else if (l5.b_2.a("FORCE_DARK")) {
                    val webSettings = webView2.settings
                    val darkMode =
                        if (ContinuationCase0.b == 2) {
                            // 2 and 0 are the WebSettings FORCE_DARK_ON and FORCE_DARK_OFF values.
                            2
                        } else {
                            0
                        }
                    webSettings.setForceDark(darkMode)
                }

                // Loading is reported after setup is complete and before the view is returned.
                webViewConfig.pageStateChanged.invoke(ItemAction.Loading, webView2)

                webView2
            }
            5 -> {
                val function23 = first as Function1<*, *>
                val delayController = second as DelayController
                val function22 = third as Function2<*, *, *>
                // Selector 5 builds a QrCodeDetector from the receiver passed in, with `flag` as
                // its last argument.
                QrCodeDetector(
                    p1 as ServiceLocatorHolder,
                    function23,
                    TaskContentLambda(5, function22),
                    delayController.b,
                    flag,
                )
            }
            6 -> {
                // Adds a single item with no key and no content type to the lazy list.
                val context = first as BottomSheetFormContentFragment
                val function23 = second as MutableState<*>
                val function22 = third as State<*>
                (p1 as LazyListScope).item(
                    null,
                    null,
                    composableLambdaInstance(
                        1756313050,
                        true,
                        x_2(flag, context, function23, function22, 3),
                    ),
                )
                result
            }
            else -> {
                val holder = first as v5.v_2
                val tag = second as String?
                val cacheEntry = third as w5.c0_2
                val cacheException = p1 as Throwable
                // compareAndSet makes the first recorded reason win. Later failures leave it
                // unchanged.
                if (cacheException is w5.u_2) {
                    // Record the reason only while no reason has been set yet (-256).
                    holder.c.compareAndSet(-256, cacheException.a)
                }
                // The tag is reported only when `flag` is set and a tag is present, keyed by the
                // hash of the entry's `a_5`.
                if (flag && tag != null) {
                    om.f_2.I(cacheEntry.a_5.hashCode(), tag)
                }
                result
            }
        }
    }
}
