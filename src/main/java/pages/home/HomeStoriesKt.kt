/*
 * Draws the stories strip above the home content, with its position, clip and opacity driven by
 * the bottom content's parallax configuration. Items come from the view model's flow and are
 * collected as state. While the list is empty, a shimmer row is supplied in place of the stories
 * list. The clip shape is rebuilt only when the space left above the bottom content changes.
 */
package pages.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import controls.screen.ParallaxConfiguration
import controls.screen.Dimens
import viewmodels.content.ContentStoriesViewModel
import app.compose.ext.testTag
import app.compose.ext.dpFromPx
import app.ui.news.AnimatedShimmeringScreen
import pages.forms.CutoutRectShape

/**
 * Fixed height of the strip, also passed as a raw value to the cutout clip shape.
 */
val StoriesHeight = 108.dp
val StoriesTopOffset = 100.dp

@Composable
fun Stories(viewModel: ContentStoriesViewModel, bottomParallax: ParallaxConfiguration) {
    // The strip is shifted upward by this amount as the bottom content moves.
    val parallaxOffset = bottomParallax.parallaxOffset
    // Each new emission from the items flow triggers a recomposition.
    val items = viewModel.itemsState.collectAsState()
    val isList = bottomParallax.isContentInteractive

    // This scroll state goes only to the shimmer row.
    val lazyState = rememberScrollState()
    // Space left for the stories above the bottom content
    val topOffset =
        bottomParallax.scrollPosition.dpFromPx() - parallaxOffset - Dimens.topPadding - Dimens.headerOffset - Dimens.footerOffset

    // With topOffset at 40.dp, the shape receives 108f and 40f. A new shape is built only when
    // topOffset changes.
    val shape = remember(topOffset) { CutoutRectShape(StoriesHeight.value, topOffset.value) }

    // Clipping happens before an offscreen graphics layer, so the clipped content is rendered into
    // its own buffer before it is composited.
    Box(
        modifier = Modifier
            .testTag("home-stories")
            .offset(0.dp, -parallaxOffset)
            .padding(0.dp, Dimens.topPadding)
            .alpha(bottomParallax.parallaxContentOpacity)
            .height(StoriesHeight)
            .clip(shape)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent { drawContent() },
        contentAlignment = Alignment.TopStart,
    ) {
        // Emptiness of the current items is passed as the flag. The shimmer slot receives a row
        // that uses the same interactivity flag as the list.
        AnimatedShimmeringScreen(
            items.value.isEmpty(), shimmer = { StoriesRowContent(isList, lazyState) }
        ) {
            StoriesListRow(items.value, isList, viewModel)
        }
    }
}
