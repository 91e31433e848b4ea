/*
 * Renders a track entity's description screen with an optional subtitle, the description text and
 * an optional footer, all collected from the view model's state flows. A full-size shimmer
 * placeholder is drawn over the column and cross-faded away once the content counts as ready.
 * Readiness is judged in one of two ways, depending on whether a subtitle is present.
 */
package pages.track

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import controls.screen.Dimens
import controls.screen.ScreenScaffold
import modifiers.padded
import app.domain.model.ItemAction
import viewmodels.track.TrackEntityDescriptionViewModel

@Composable
fun TrackDescriptionShimmer(modifier: Modifier) {
    // Only horizontal padding is applied here, so the placeholder starts at the top of the Box
    // rather than below the column's top and safe-area padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.j),
        verticalArrangement = Arrangement.spacedBy(Dimens.o),
        horizontalAlignment = Alignment.Start,
    ) {
        // Indexes 0 through 10 give six wide bars at even positions and five narrow bars at odd
        // positions.
        repeat(11) { index ->
            ShimmerBox(
                modifier = Modifier
                    .fillMaxWidth(if (index % 2 == 0) 0.92f else 0.68f)
                    .height(24.dp)
                    .padded(8),
            )
        }
    }
}

@Composable
fun TrackEntityDescriptionScreen(viewModel: TrackEntityDescriptionViewModel) {
    val descriptionText = viewModel.descriptionText.collectAsState()
    val descriptionSubtitle = viewModel.descriptionSubtitle.collectAsState()
    val descriptionFooter = viewModel.descriptionFooter.collectAsState()
    // Both states are keyed on the subtitle, not the text, so a new subtitle resets them to
    // Loading and 0, while a change to the text alone does not reset them.
    val loadingState = remember(descriptionSubtitle.value) { mutableStateOf(ItemAction.Loading) }
    val changeCount = remember(descriptionSubtitle.value) { mutableIntStateOf(0) }
    // With a subtitle present, readiness follows the async loading state and the counter. Without
    // one, any non-empty text counts as ready regardless of loading. For example, a null subtitle
    // with empty text keeps the shimmer at full alpha.
    val showContent = if (descriptionSubtitle.value != null) {
        loadingState.value == ItemAction.Default && changeCount.intValue > 0
    } else {
        descriptionText.value.isNotEmpty()
    }
    val contentAlpha by animateFloatAsState(
        targetValue = if (showContent) 1f else 0f,
        animationSpec = tween(durationMillis = 250),
        label = "content-alpha",
    )
    // The shimmer fade mirrors the content fade with the same 250 ms tween, so the two alphas move
    // in opposite directions together.
    val shimmerAlpha by animateFloatAsState(
        targetValue = if (showContent) 0f else 1f,
        animationSpec = tween(durationMillis = 250),
        label = "shimmer-alpha",
    )
    // The empty title lambda gives an app bar with no title content.
    ScreenScaffold(
        viewModel = viewModel,
        hasAppBar = true,
        title = {},
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.j)
                    .padding(top = Dimens.j)
                    .safePadding(vertical = true),
                verticalArrangement = Arrangement.spacedBy(Dimens.z),
            ) {
                // The subtitle and footer are plain AppText and are not faded; only the
                // description text follows contentAlpha.
                descriptionSubtitle.value?.let { AppText(text = it, testTag = "track_description_subtitle") }
                // The State object itself is passed rather than its value, so AsyncTextContent
                // reads the latest description text when it recomposes.
                AsyncTextContent(
                    value = descriptionText,
                    changeCount = changeCount,
                    testTag = "track_description_text",
                    onLoadingState = { state -> loadingState.value = state },
                    modifier = Modifier
                        .themedAlpha(contentAlpha),
                )
                // The footer is shown only when present and uses the Medium text colour to set it
                // apart from the body.
                descriptionFooter.value?.let { AppText(text = it, textColor = app.text.TextColor.Medium, testTag = "track_description_footer") }
            }
            // A faded-out placeholder leaves the composition, so its endless shimmer stops.
            if (shimmerAlpha > 0f) TrackDescriptionShimmer(
                modifier = Modifier
                    .themedAlpha(shimmerAlpha),
            )
        }
    }
}
