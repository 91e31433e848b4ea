@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package pages.auth

import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import api.auth.AuthConfig
import app.domain.model.ItemAction
import viewmodels.auth.AuthViewModel
import webview.UrlSource
import webview.WebViewConfiguration
import webview.WebViewKt

/**
 * The sign-in page's content: the sign-in service's start page in the app's web view, moved out
 * of the merged lambda androidx.compose.foundation.text.input.internal.selection.g_2 (its case 25).
 * b is the sign-in config's state, c the view model.
 */
class AuthWebContent(@JvmField val b: Any?, @JvmField val c: Any?) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        val state = b as State<*>
        val authViewModel = c as AuthViewModel
        val composer = first as Composer
        val flags = second as Int
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-676527102, flags, -1, "pages.auth.AuthScreen.<anonymous>.<anonymous> (AuthScreen.kt:41)")
            }
            // The `!!` throws when the state is still empty. This branch may only be
            // composed once an AuthConfig is present.
            val authConfig = state.value!! as AuthConfig

            val navigationUrl: String = authConfig.startUrl
            val urlSource = UrlSource(navigationUrl)

            // The cast needs loadingState to hold a non-null Boolean, or it throws.
            val loading = authViewModel.loadingState.value

            // BuildKonfig, which sets no proxy, is out of the build (its strings are hidden).
            val useHttpProxy: Boolean = false

            val changed = composer.changed(authViewModel)
            var callbackHandler = composer.rememberedValue()
            if (changed || callbackHandler == Composer.Empty) {
                callbackHandler = AuthCallbackHandler(authViewModel)
                composer.updateRememberedValue(callbackHandler)
            }

            // Three remembered values are read back to back here. Slots are matched by
            // position, so reordering, adding or removing one of these blocks changes
            // which stored callback each variable receives.
            val changed1 = composer.changed(authViewModel)
            var navigationHandler = composer.rememberedValue()
            if (changed1 || navigationHandler == Composer.Empty) {
                navigationHandler = AuthPageStateHandler(authViewModel)
                composer.updateRememberedValue(navigationHandler)
            }

            val changed2 = composer.changed(authViewModel)
            var resultHandler = composer.rememberedValue()
            if (changed2 || resultHandler == Composer.Empty) {
                resultHandler = AuthWebViewConfiguration(authViewModel)
                composer.updateRememberedValue(resultHandler)
            }

            // The configuration object is rebuilt on every run, but its three handlers
            // come from remembered slots. They keep their identity unless authViewModel
            // changes.
            WebViewKt.WebView(null, urlSource,
                WebViewConfiguration(callbackHandler as (Uri) -> Boolean, navigationHandler as (ItemAction, WebView?) -> Unit, null,
                    null, loading, useHttpProxy = useHttpProxy, configure = resultHandler as WebView.() -> Unit),
                composer, 0, 1)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
