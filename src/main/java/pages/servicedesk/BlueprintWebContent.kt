@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST")

package pages.servicedesk

import android.webkit.WebView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.domain.model.ItemAction
import servicedesk.BlueprintModelLambda
import unnamed.callComposable
import viewmodels.servicedesk.ServiceDeskBlueprintViewModel
import viewmodels.webView.WebViewModel
import webview.UrlSource
import webview.WebViewConfiguration
import webview.WebViewKt

/**
 * The template screen's page (ServiceDeskBlueprintScreen), moved out of the merged lambda
 * androidx.compose.foundation.contextmenu.k_2 (its case 16): the template's page in the app's web view, faded
 * in once the template is allowed. [viewModel] is the view model, [shown] whether the page shows, [address] its address.
 */
class BlueprintWebContent(@JvmField val viewModel: Any?, @JvmField val shown: Any?, @JvmField val address: Any?) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val text = ""
        val model = viewModel as ServiceDeskBlueprintViewModel
        val state = shown as State<*>
        val state1 = address as State<*>
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(445923597, intValue, -1, "pages.servicedesk.ServiceDeskBlueprintScreen.<anonymous>.<anonymous> (ServiceDeskBlueprintScreen.kt:89)")
            }
            // The web view fades over 250 ms between alpha 0 and 1 as the Boolean state
            // flips. Until the state becomes true it stays fully transparent while still
            // laid out.
            val state2: State<Float> = callComposable(composer, 3120) {
                animateFloatAsState(if (state.value as Boolean) 1.0f else 0.0f, tween(250), 0.0f, "Web-view alpha animation")
            }
            val modifier = Modifier.navigationBarsPadding().alpha((state2.value as Number).toFloat())
            val value = state1.value as String?
            val url = value ?: text
            val browserContent = UrlSource(url)
            // Each of the three callbacks is remembered separately and rebuilt only when
            // the model changes. This keeps the browser view from seeing new callbacks on
            // each recomposition.
            val changed = composer.changed(model)
            var remembered = composer.rememberedValue()
            if (changed || remembered == Composer.Empty) {
                remembered = BlueprintPageStateHandler(model)
                composer.updateRememberedValue(remembered)
            }
            val biCallback = remembered as Function2<Any?, Any?, Any?>
            val changed1 = composer.changed(model)
            var rememberedSecond = composer.rememberedValue()
            if (changed1 || rememberedSecond == Composer.Empty) {
                rememberedSecond = BlueprintModelLambda(model, 0)
                composer.updateRememberedValue(rememberedSecond)
            }
            val callback = rememberedSecond as Function1<Any?, Any?>
            val changed2 = composer.changed(model)
            var rememberedThird = composer.rememberedValue()
            if (changed2 || rememberedThird == Composer.Empty) {
                rememberedThird = BlueprintModelLambda(model, 1)
                composer.updateRememberedValue(rememberedThird)
            }
            val otherCallback = rememberedThird as Function1<Any?, Any?>
            // Only the three callbacks are placed into the configuration. The remaining
            // slots keep their defaults.
            WebViewKt.WebView(modifier, browserContent, WebViewConfiguration(
                pageStateChanged = biCallback as (ItemAction, WebView?) -> Unit,
                webViewCallback = callback as (String) -> Unit,
                configure = otherCallback as WebView.() -> Unit,
            ), composer, 0, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

/**
 * The template page's page-state handler (WebViewConfiguration.pageStateChanged), moved out of the merged
 * lambda androidx.compose.runtime.snapshots.e_2 (its kind 21). viewModel is the view model.
 */
class BlueprintPageStateHandler(@JvmField val viewModel: Any?) : Function2<Any?, Any?, Any?> {

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // An error reported while still in the default state is ignored
        val model: WebViewModel = viewModel as ServiceDeskBlueprintViewModel
        val state = arg0 as ItemAction
        val webViewState = model.webViewState
        // For example, Error arriving while the state is still Default is dropped. Error
        // after any other state is stored, and so is any non-Error value.
        if (webViewState.value != ItemAction.Default || state != ItemAction.Error) {
            webViewState.value = state
        }
        return Unit
    }
}
