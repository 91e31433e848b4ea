/*
 * Shows a paged news list on the home screen. While the first page loads and no items exist yet,
 * three shimmer placeholders stand in for it; otherwise a lazy column shows each item as a
 * clickable rounded card. The list reads the view model's state and item flows. The last item
 * starts loadNextPage, so each page that arrives grows the list and sets up the next request. The
 * list takes part in the parent's nested scrolling, is clipped to a corner shape inset from the
 * start edge, and its top content padding animates between a search offset and a default one.
 */
package pages.home

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import app.home.ContentState
import content.models.ContentNewsModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.clip
import app.sheets.LoadingState
import app.theme3.LocalTypography
import app.ui.news.DefaultShimmer
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import viewmodels.content.ContentNewsViewModel

/**
 * Top content padding of the list in the Search state; every other state uses DefaultOffset, and
 * the switch between the two animates.
 */
private val SearchOffset = 12.dp
private val DefaultOffset = 138.dp
/**
 * Fixed padding outside the list, so unlike the content padding it never scrolls away.
 */
private val TopPadding = 120.dp
@Composable
fun HomeContentNews(
    viewModel: ContentNewsViewModel,
    state: LazyListState?,
    nestedScrollConnection: NestedScrollConnection,
    screenState: ContentState,
    headerOffset: Dp,
    startInset: Dp
) {
    // Reading .value of the collected states makes this composable recompose whenever the view
    // model emits a new state or item list.
    val uiState = viewModel.state.collectAsState().value
    val items = viewModel.itemsState.collectAsState().value
    // Switching into Search animates the padding from 138dp down to 12dp, and leaving Search
    // animates it back.
    val animatedTopPadding = animateDpAsState(if (screenState == ContentState.Search) SearchOffset else DefaultOffset)
    // Only the shimmer uses this value; NewsShimmer subtracts GapSmall again, so its leading
    // spacer is headerOffset + GapMedium.
    val topPadding = Dimens.GapSmall + headerOffset + Dimens.GapMedium

    // The first page's shimmer stands where the list will be; then the list pages on as it is scrolled.
    if (uiState is LoadingState && items.isEmpty()) {
        // Returning here keeps the list from being composed at all while placeholders show; a
        // loading state with items already present still shows the list.
        NewsShimmer(topPadding)
        return
    }
    // Padding comes first, so the nested scroll area and the clip both start 120dp below the top.
    // Without a state from the caller, a locally remembered one is used.
    LazyColumn(
        modifier = Modifier
            .padding(top = TopPadding)
            .nestedScroll(nestedScrollConnection)
            .clip(offsetRoundedCornerShape(startInset, Dimens.CornerRadius)),
        state = state ?: rememberLazyListState(),
        contentPadding = PaddingValues(top = animatedTopPadding.value),
    ) {
        // Keys must be unique within items, because LazyColumn rejects duplicate keys.
        itemsIndexed(items, key = { _, item -> item.id }) { index, item ->
            NewsItemView(viewModel, item)
            // The last item asks for the next page.
            if (index == items.lastIndex) {
                // The effect is keyed on the list size, so it runs once for each size while the
                // last item is composed. A page that adds nothing leaves the size unchanged and
                // sends no new request.
                LaunchedEffect(items.size) { viewModel.loadNextPage() }
            }
        }
    }
}

@Composable
private fun NewsItemView(model: ContentNewsViewModel, item: ContentNewsModel) {
    // Keeping the lambda across recompositions gives clickable the same handler until the model or
    // the item changes.
    val onOpen = remember(model, item) {
        { model.onItemClick(item) }
    }

    MiddleScreenRoundedColumn(
        modifier = Modifier
            .clickable(onClick = onOpen)
            .padding(Dimens.ItemPadding),
        horizontal = Alignment.Start,
        vertical = Arrangement.spacedBy(Dimens.GapMedium)
    ) {
        // Null and empty URLs both skip the banner, and the null check lets imageUrl be passed as
        // non-null.
        if (!item.imageUrl.isNullOrEmpty()) {
            NewsBannerImage(imageUrl = item.imageUrl)
        }

        // An item without a title still shows a title line. If its short content is non-empty, that
        // text appears both as the title and as the body below.
        val description = item.shortContent.orEmpty()
        Text(
            text = item.title.orEmpty().ifEmpty { description },
            color = CompositionLocals.current.color2,
            style = LocalTypography.current.h4.text,
        )

        // The row is skipped only when both are empty. With badges but an empty date, an empty
        // date text is still added.
        val badges = item.badges.map { it.toString() }
        // A null date becomes empty, which counts as "no date" in the check below.
        val date = item.date.orEmpty()
        if (badges.isNotEmpty() || date.isNotEmpty()) {
            NewsMetaRow(
                badges = badges,
                date = date
            )
        }
        if (description.isNotEmpty()) {
            Text(text = description, color = CompositionLocals.current.color3, style = LocalTypography.current.p3.style)
        }
    }
    // The spacer sits outside the card, so each item is followed by a GapSmall gap in the list.
    VerticalSpacer(Dimens.GapSmall)
}

/**
 * The shape is remembered per inset and radii, so the clip reuses one shape until these change.
 * The Dp values are passed as raw numbers, and the bottom radius defaults to the top one.
 */
@Composable
private fun offsetRoundedCornerShape(
    startInset: Dp,
    topCorner: Dp,
    bottomCorner: Dp = topCorner
): HeaderCornerShape = remember(startInset, topCorner, bottomCorner) {
    HeaderCornerShape(startInset.value, topCorner.value, bottomCorner.value)
}

@Composable
fun NewsShimmer(headerOffset: Dp) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With the caller's topPadding this spacer equals headerOffset + GapMedium, so the
        // placeholders start where the first card would sit.
        VerticalSpacer(headerOffset - Dimens.GapSmall)
        // Exactly three placeholder cards are shown, each followed by the same GapSmall gap as a
        // real item.
        repeat(3) {
            MiddleScreenRoundedColumn {
                DefaultShimmer()
            }

            VerticalSpacer(Dimens.GapSmall)
        }
    }
}
