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
import controls.user.ImageStroke
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import pages.forms.FormScreenParameters
import viewmodels.content.ContentNewsViewModel

/**
 * Top padding while the screen is in Search state, animated against DefaultOffset.
 */
private val SearchOffset = 12.dp
private val DefaultOffset = 138.dp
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
    val uiState = viewModel.uiState.collectAsState().value
    val items = viewModel.items.collectAsState().value
    // Animates between 12.dp in Search state and 138.dp in every other state, so switching state
    // slides the list instead of jumping.
    val animatedTopPadding = animateDpAsState(if (screenState == ContentState.Search) SearchOffset else DefaultOffset)
    // The list starts below the header with a small gap above it and a medium gap below it. For
    // example, a 100.dp header gives GapSmall + 100.dp + GapMedium.
    val topPadding = Dimens.GapSmall + headerOffset + Dimens.GapMedium

    pages.forms.formSearchableScreenContent(
        viewModel,
        state,
        uiState,
        Modifier
            .padding(top = TopPadding)
            .nestedScroll(nestedScrollConnection),
        Modifier,
        FormScreenParameters(true, false),
        items,
        emptyList(),
        offsetRoundedCornerShape(startInset, Dimens.CornerRadius),
        CompositionLocals.Theme.current.Accent,
        0.dp,
        animatedTopPadding.value,
        topPadding,
        itemContent = { item: ContentNewsModel -> NewsItemView(viewModel, item) },
        titleText = TextComposables.titleText
    )
}

@Composable
private fun NewsItemView(model: ContentNewsViewModel, item: ContentNewsModel) {
    // Keyed on both model and item, so each row keeps the same click lambda across recompositions
    // until either one changes.
    val onOpen = remember(model, item) {
        { model.navigateToTopLevelEntity(item.category, item.id) }
    }

    MiddleScreenRoundedColumn(
        modifier = Modifier
            .clickable(onClick = onOpen)
            .padding(Dimens.ItemPadding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.GapMedium)
    ) {
        // An empty URL means the item has no banner, and no image frame is drawn.
        if (item.imageUrlValue.isNotEmpty()) {
            NewsBannerImage(imageUrl = item.imageUrlValue)
        }

        // An item without a name still shows a title line. If its description is non-empty, that
        // text appears both as the title and as the body below.
        TextComposables.titleText(item.name.ifEmpty { item.description })

        // The row is skipped only when both are empty. With categories but an empty date, an empty
        // date text is still added.
        if (item.categories.isNotEmpty() || item.date.isNotEmpty()) {
            NewsMetaRow(
                badges = item.categories,
                date = item.date
            )
        }
        if (item.description.isNotEmpty()) {
            TextComposables.bodyText(item.description)
        }
    }
    // This spacer sits outside the rounded column, so the gap between items is not clickable.
    VerticalSpacer(Dimens.GapSmall)
}

/**
 * Remembered on all three values, so the same shape instance is reused until one changes.
 * bottomCorner defaults to topCorner.
 */
@Composable
private fun offsetRoundedCornerShape(
    startInset: Dp,
    topCorner: Dp,
    bottomCorner: Dp = topCorner
): HeaderCornerShape = remember(startInset, topCorner, bottomCorner) {
    HeaderCornerShape(
        startInset = startInset,
        topCorner = topCorner,
        bottomCorner = bottomCorner
    )
}

@Composable
fun NewsShimmer(headerOffset: Dp) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts GapSmall above headerOffset. The GapSmall spacer after each placeholder keeps the
        // spacing the same as between real items.
        VerticalSpacer(headerOffset - Dimens.GapSmall)
        // Three placeholder cards are shown while the news loads.
        repeat(3) {
            MiddleScreenRoundedColumn(
                content = TextComposables.shimmerItem
            )

            VerticalSpacer(Dimens.GapSmall)
        }
    }
}
