package pages.content

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import webview.HtmlSource
import webview.WebView
import webview.TextScale
import webview.TouchInterceptWebView
import webview.WebViewConfiguration
import controls.screen.Dimens
import display.getScreenHeight
import androidx.compose.ui.unit.Dp
import activities.MainActivity
import app.ui.LinkHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import content.models.ContentNewsComplexModel
import pages.home.NewsBannerImage
import pages.home.NewsMetaRow
import app.theme3.LocalTypography

/**
 * Header parts appear only when the details model and that field are non-null, so they are absent
 * until the details load.
 */
@Composable
fun NewsDetailsContent(
    topPadding: Dp,
    webViewConfig: HtmlSource,
    scope: CoroutineScope,
    webViewState: MutableState<TextScale>,
    newsState: State<ContentNewsComplexModel?>
) {
    Column(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding).padding(top = topPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        newsState.value?.imageUrl?.let { NewsBannerImage(it) }
        // Shown for any loaded model, even one without badges or a date.
        newsState.value?.let { NewsMetaRow(it.badges.map { badge -> badge.toString() }, it.date.orEmpty()) }
        newsState.value?.title?.let {
            Text(
                text = it,
                color = LocalAppColors.current.color2,
                style = LocalTypography.current.h4.text
            )
        }

        val currentWebViewState = webViewState.value
        // Until the page reports its content height, the web view takes the screen height
        var webViewHeight = getScreenHeight()
        if (currentWebViewState.scale > 0) {
            webViewHeight = currentWebViewState.scale.dp
        }

        // The web view fills the width and uses the height chosen above. Its callbacks write back
        // into webViewState, which feeds the height on the next composition.
        WebView(
            modifier = Modifier.fillMaxWidth().height(webViewHeight),
            source = webViewConfig,
            configuration = WebViewConfiguration(
                // A link the article opens goes to the app's link handler (a screen of the app, or outside it).
                shouldOverrideUrlLoading = { uri ->
                    scope.launch { (MainActivity.services.linkHandler as LinkHandler).handleLink(uri.toString(), null, true) }
                    true
                },
                // The page's load state keeps the reported height; a reported height keeps the state.
                pageStateChanged = { action, _ -> webViewState.value = TextScale.copy(webViewState.value, 0, action, 1) },
                contentHeightChanged = { height -> webViewState.value = TextScale.copy(webViewState.value, height, null, 2) },
                factory = { TouchInterceptWebView(this) },
                configure = {
                    // Transparent, without scroll bars or scripts: the article's own page height is used.
                    setBackgroundColor(Color.TRANSPARENT)
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                    settings.javaScriptEnabled = false
                },
            )
        )
    }
}
