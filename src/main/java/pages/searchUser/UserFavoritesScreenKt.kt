/*
 * Draws the favorites screen as a searchable form whose rows can be dragged to reorder, plus a
 * shimmer placeholder and a draggable user card. UserFavoritesScreen collects the view model's
 * items and builds a reorderable state over a single LazyListState. It then hands that same list
 * state to FormSearchableScreen, so drag positions and scrolling refer to the list actually drawn.
 * Completed moves go to viewModel.moveItem with list indices shifted down by one.
 */
package pages.searchUser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.compose.locals.CompositionLocals.localValue

import controls.mts.user.ButtonLayout
import controls.user.UserCard
import controls.mts.user.NameFormat
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer

import pages.forms.FormScreenParameters
import pages.forms.FormSearchableScreen
import ru.telvolin.app.R

import sh.calvin.reorderable.rememberReorderableLazyListState
import kotlinx.coroutines.CoroutineScope

import viewmodels.employees.UserFavoritesViewModel

/**
 * A full-width column tinted with the theme colour holds a gap of the given height in dp, then a
 * rounded shimmer card. The card is padded by the standard horizontal padding and 10 dp
 * vertically; for example, height 16f gives a 16.dp gap.
 */
@Composable
fun Shimmer(height: Float) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(localValue.current.getColor29()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VerticalSpacer(height.dp)

        MiddleScreenRoundedColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding, vertical = 0.dp)
                .padding(horizontal = 0.dp, vertical = 10.dp),
            content = AvailabilityLambda.shimmerCard
        )
    }
}

@Composable
fun UserFavoritesScreen(viewModel: UserFavoritesViewModel) {

    // collectAsState recomposes this function on each emission, so data and maxIndex below always
    // reflect the latest list.
    val dataState = viewModel.itemsState.collectAsState()

    val data = dataState.value

    val listState = rememberLazyListState()

    // Keying on viewModel keeps one move callback until the view model changes; for example,
    // dragging list row 3 onto row 1 calls moveItem(2, 0).
    val navigationEnabled = remember<suspend CoroutineScope.(LazyListItemInfo, LazyListItemInfo) -> Unit>(viewModel) {
        // The list's first row is a spacer, so a row's list index is one past its item's.
        { from, to -> viewModel.moveItem(from.index - 1, to.index - 1) }
    }

    val reorderState = rememberReorderableLazyListState(
        lazyListState = listState,
        onMove = navigationEnabled
    )

    val haptic = LocalHapticFeedback.current
    // Five items give 4; an empty list gives -1.
    val maxIndex = data.size - 1 // Верхний индекс

    // Rebuilt on every recomposition, so it always carries the current maxIndex.
    val searchScreenContent = FavoriteItemsContent(reorderState, viewModel, haptic, maxIndex)

    // This listState is the same object given to the reorder state, which ties drag handling to
    // this list.
    FormSearchableScreen(
        singularTitle = "Избранное",
        formParameters = FormScreenParameters(false, false, false, hasFiltersButton = true),
        model = viewModel,
        itemsContent = searchScreenContent,
        emptyPlaceholderContent = AvailabilityLambda.emptyPlaceholder,
        emptyFilteredResultsContent = AvailabilityLambda.emptyFilteredResults,
        loadingContent = AvailabilityLambda.loadingPlaceholder,
        themeColour = localValue.current.getColor29(),
        listState = listState,
        disableInitialSearch = false
    )
}

/**
 * Because background is applied before both paddings, the padded area is coloured too. The name is
 * formatted as first and last name, and contentModifier is applied only to the drag-handle icon,
 * not to the card.
 */
@Composable
fun UserView(modifier: Modifier, name: String, contentModifier: Modifier) {
    UserCard(
        modifier = modifier
            .background(Dimens.surfaceColor)
            .padding(horizontal = 0.dp, vertical = 10.dp)
            .padding(
                horizontal = Dimens.horizontalPadding,
                vertical = 0.dp
            ),
        name = name,
        nameFormat = NameFormat.FirstNameAndLastName,
        content = { Icon(painterResource(R.drawable.ic_draggable_size_24_style_outline), "Переставить", contentModifier) },
        layout = ButtonLayout.Row
    )
}
