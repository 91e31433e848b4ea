package pages.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.contextmenu.provider.b_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import colors.LocalColorConfig
import webview.HtmlSource
import controls.webView.WebView
import webview.WebViewConfiguration
import controls.webView.WebViewPresentation
import controls.screen.Dimens
import display.getScreenHeight
import pages.forms.FormScreenModifier
import app.config.ConfigFunction
import controls.mts.CoroutineLambda
import kotlinx.coroutines.CoroutineScope
import content.models.ContentNewsComplexModel
import news.NewsBannerImage
import news.NewsMetaRow
import state.WebViewStateLambda
import app.theme3.LocalTypography

/**
 * Header parts appear only when the details model and that field are non-null, so they are absent
 * until the details load.
 */
@Composable
fun NewsDetailsContent(
    screenModifier: FormScreenModifier,
    webViewConfig: HtmlSource,
    scope: CoroutineScope,
    webViewState: MutableState<WebViewPresentation>,
    newsState: State<ContentNewsComplexModel?>
) {
    Column(
        modifier = Modifier.padding(horizontal = Dimens.horizontalPadding).padding(top = screenModifier.top),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        newsState.value?.imageUrl?.let { NewsBannerImage(it) }
        // Shown for any loaded model, even one without badges or a date; the third argument is
        // always null here.
        newsState.value?.let { NewsMetaRow(it.badges, it.date, null) }
        newsState.value?.title?.let {
            Text(
                text = it,
                color = LocalColorConfig.current.color2,
                style = LocalTypography.current.h4.regular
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
            config = WebViewConfiguration(
                shouldOverrideUrlLoading = CoroutineLambda(scope, 1),
                pageStateChanged = WebViewStateLambda(webViewState, 5),
                contentHeightChanged = b_2(webViewState, 22),
                onPageStarted = ConfigFunction(1),
                onPageFinished = ConfigFunction(2),
            )
        )
    }
}
