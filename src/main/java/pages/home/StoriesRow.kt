package pages.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.shimmer.ShimmerBox
import content.models.ContentStoryModel
import controls.screen.Dimens
import viewmodels.content.ContentStoriesViewModel

// The stories row's two faces (the compiled forms are StoriesLambda/StoriesRowLambda): the tiles of the
// loaded stories, and the shimmering tiles that stand in while none have arrived.

/** Inset of a story's picture inside its border. */
val StoriesItemPadding = 4.dp

/**
 * The loaded stories in a lazy row spaced by Dimens.itemSpacing, its edges padded by horizontalPadding
 * minus itemSpacing; while [scrollEnabled] is false the row neither scrolls nor opens a story.
 */
@Composable
fun StoriesListRow(items: List<ContentStoryModel>, scrollEnabled: Boolean, viewModel: ContentStoriesViewModel) {
    val storiesState = rememberUpdatedState(items)
    LazyRow(
        contentPadding = PaddingValues(horizontal = Dimens.horizontalPadding - Dimens.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        userScrollEnabled = scrollEnabled,
    ) {
        items(count = items.size, key = { items[it].id }) { index ->
            StoriesItemContent(StoriesItemPadding, scrollEnabled, viewModel, storiesState, index)
        }
    }
}

/** Shimmering story tiles in a row that scrolls with [scrollState] while [scrollEnabled]. */
@Composable
fun StoriesRowContent(scrollEnabled: Boolean, scrollState: ScrollState) {
    Row(
        modifier = Modifier
            .horizontalScroll(scrollState, enabled = scrollEnabled)
            .padding(horizontal = Dimens.horizontalPadding - Dimens.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        repeat(4) {
            ShimmerBox(modifier = Modifier.size(StoriesHeight).clip(RoundedCornerShape(20.dp)))
        }
    }
}
