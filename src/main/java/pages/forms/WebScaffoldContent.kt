package pages.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.compose.locals.LocalAppColors
import app.domain.model.ItemAction
import webview.UrlSource
import webview.WebView
import webview.WebViewConfiguration

/**
 * A web page's scaffold content: the page at [url], shown with [alpha];
 * [isLoaded] turns true once the page has finished loading.
 */
@Composable
fun ScreenScaffoldContent(url: String, alpha: Float, isLoaded: MutableState<Boolean>) {
    Column(Modifier.background(LocalAppColors.current.background).fillMaxSize()) {
        WebView(
            Modifier.navigationBarsPadding().alpha(alpha),
            UrlSource(url),
            WebViewConfiguration(pageStateChanged = { state, _ -> if (state == ItemAction.Default) isLoaded.value = true }),
        )
    }
}
