/*
 * Renders a news article's details screen. The model collected from the view model's details flow
 * supplies the header fields and the HTML body, which NewsDetailsContent shows in a web view. A
 * shared TextScale state starts at zero height and Loading, and the web view callbacks in
 * NewsDetailsContent write to it. Its autoScale flag drives two opposite 250 ms opacity animations
 * that fade the form in and a shimmer placeholder out. The share action appears only once a model
 * is loaded.
 */
package pages.content

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalAppColors
import app.domain.model.ItemAction
import webview.HtmlSource
import webview.TextScale
import controls.screen.Dimens
import controls.screen.VerticalSpacer
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import pages.forms.NavBarAction
import modifiers.clipRounded
import ru.telvolin.app.R
import app.ui.shimmer.ShimmerBox
import viewmodels.content.ContentNewsDetailsViewModel

@Composable
fun ContentNewsDetailsScreen(viewModel: ContentNewsDetailsViewModel) {
    val scope = rememberCoroutineScope()
    // Null until the view model publishes details, so every read below handles null.
    val newsState = viewModel.details.collectAsState()
    // Not remembered, so it is rebuilt on each recomposition; a null model gives empty HTML and a
    // null base URL.
    val webViewConfig =
        HtmlSource(htmlContent = newsState.value?.htmlContent.orEmpty(), baseUrl = newsState.value?.htmlBaseUrl)
    val heightState = remember { mutableStateOf(0.dp) }
    // Keyed on the source, so a source not equal to the previous one resets the state to zero
    // height and Loading.
    val webViewState =
        remember(webViewConfig) { mutableStateOf(TextScale(0, ItemAction.Loading, false)) }
    // Its target is the inverse of the shimmer's, so the two cross-fade over the same duration.
    val contentAlpha by animateFloatAsState(
        targetValue = if (webViewState.value.autoScale) 1f else 0f,
        animationSpec = tween(durationMillis = 250),
        label = "content-alpha"
    )
    val shimmerAlpha by animateFloatAsState(
        targetValue = if (webViewState.value.autoScale) 0f else 1f,
        animationSpec = tween(durationMillis = 250),
        label = "shimmer-alpha"
    )

    // The shimmer is declared after the form, so it draws on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        val screenParameters = FormScreenParameters(hasSearch = false)
        val shareAction =
            if (newsState.value == null) {
                null
            } else {
                NavBarAction(
                    icon = R.drawable.ic_share_size_24_style_outline,
                    onClick = viewModel::share
                )
            }
        // Before loading, listOfNotNull drops the null action, leaving the nav bar with no
        // actions.
        screenParameters.actions = listOfNotNull(shareAction)
        FormSearchableScreen(
            modifier = Modifier.alpha(contentAlpha),
            params = screenParameters,
            viewModel = viewModel,
            item = {
                NewsDetailsContent(heightState.value, webViewConfig, scope, webViewState, newsState)
            },
            backgroundColor = LocalAppColors.current.color19
        )
        // Placeholder shown while the web view content is still loading
        if (shimmerAlpha > 0f) {
            // The check reads the animated alpha, not the flag, so the shimmer stays composed
            // until its fade-out finishes.
            NewsDetailsShimmer(
                modifier = Modifier.alpha(shimmerAlpha).offset(y = -Dimens.shimmerOffset),
                topPadding = heightState.value
            )
        }
    }
}

@Composable
fun NewsDetailsShimmer(modifier: Modifier, topPadding: Dp) {
    // Uses the same horizontal padding, top padding and spacing as NewsDetailsContent, so the
    // placeholders sit where the banner, title and body appear.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
            .padding(top = topPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Banner placeholder whose height is width divided by 3.13; for example, 313 dp wide gives
        // 100 dp tall.
        ShimmerBox(
            modifier = Modifier.fillMaxWidth().aspectRatio(3.13f)
                .clipRounded(24.dp),
        )
        VerticalSpacer(Dimens.sectionSpacing)
        ShimmerBox(
            modifier = Modifier.fillMaxWidth()
                .height(24.dp)
                .clipRounded(8.dp),
        )
        // The second title line is 80% wide, so the title block ends short like wrapped text.
        ShimmerBox(
            modifier = Modifier.fillMaxWidth(0.8f)
                .height(24.dp)
                .clipRounded(8.dp),
        )
        VerticalSpacer(Dimens.sectionSpacing)
        // Widths alternate by index: even indices 92%, odd 68%, giving six long and five short
        // lines.
        repeat(11) { index ->
            ShimmerBox(
                modifier = Modifier.fillMaxWidth(if (index % 2 == 0) 0.92f else 0.68f)
                    .height(16.dp)
                    .clipRounded(7.dp),
            )
        }
    }
}
