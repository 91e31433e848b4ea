/*
 * Shows the service desk's favourite templates. The view model's state decides between an
 * empty-favourites screen, a loading shimmer and the list. Items and state are collected from the
 * view model's flows, and the list's scroll position is remembered across recompositions. The list
 * is laid out by ApprovalsListLambda, which gets the paddings, the items and two handlers built by
 * FavouriteHandler from the same view model with the values 0 and 1.
 */
package pages.servicedesk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.sheets.ContentStateHolder
import app.sheets.FailedState
import controls.EmptyScreen
import controls.screen.Dimens
import controls.screen.ScreenScaffold
import controls.screen.VerticalSpacer
import app.ui.shimmer.ShimmerBox
import modifiers.roundedCorners
import ru.telvolin.app.images.SharedResourcesImages
import viewmodels.servicedesk.ServiceDeskFavouriteViewModel

/**
 * Экран сервис-деска со списком избранных шаблонов
 */
@Composable
internal fun FavouriteScreen(
    viewModel: ServiceDeskFavouriteViewModel
) {

    val listState = rememberLazyListState()
    val items = viewModel.items.collectAsState()
    val state = viewModel.state.collectAsState()
    val topPadding = 0.dp
    ScreenScaffold(
        viewModel = viewModel,
    ) {
        // A FailedState shows the shimmer rather than an error, and every state other than empty
        // and FailedState shows the list.
        when (state.value) {
            // FavouriteNoData is a ColumnScope extension, so it needs this Column for its weight
            // modifier.
            ContentStateHolder.empty -> Column { FavouriteNoData() }
            is FailedState -> FavouriteShimmer(topPadding)
            else -> {

                FavouriteContent(
                    topPadding = topPadding,
                    bottomPadding = 0.dp,
                    listState = listState,
                    items = items.value,
                    onPause = FavouriteHandler(viewModel, 0),
                    onResume = FavouriteHandler(viewModel, 1)
                )
            }
        }
    }
}

@Composable
//заглушка загрузки списка
fun FavouriteShimmer(padding: Dp) = Column(
    modifier = Modifier.padding(horizontal = 18.dp),
    verticalArrangement = Arrangement.Top
) {
    // With padding 0 the first bar starts 32 dp down. Each of the nine bars (0..8) is 24 dp high
    // and is followed by 16 dp of space.
    VerticalSpacer(32.dp + padding)
    (0..8).forEach {
        // Even bars 0, 2, 4, 6 and 8 take 80% of the width and odd bars the full width, which
        // gives five short bars and four long ones.
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth(if (it % 2 == 0) 0.8f else 1f)
                .height(24.dp)
                .roundedCorners(10.dp)
        )
        VerticalSpacer(height = 16.dp)
    }
}


/**
 * weight(1f) lets the empty screen fill the column's remaining height.
 */
@Composable
//пустой список избранного
fun ColumnScope.FavouriteNoData() =
    EmptyScreen(
        title = "Нет шаблонов",
        modifier = Modifier.weight(1f),
        description = "Чтобы быстро найти шаблон,\nдобавьте его в избранное",
        iconRes = SharedResourcesImages.empty_favorites,
        bottomPadding = Dimens.bottomPadding
    )

//список избранного
@Composable
private fun FavouriteContent(
    topPadding: Dp, /*Отступ сверху*/
    bottomPadding: Dp, /*Отступ снизу*/
    listState: LazyListState, /*Состояние списка*/
    items: List<Any>,
    onPause: (Any?) -> Unit,
    onResume: (Any?) -> Unit,
) {
    // The items are untyped (Any), so each one is drawn by the content lambda that
    // ApprovalsListLambda returns. Note that the bottom padding is passed as its last argument.
    LazyColumn(
        state = listState,
        content = ApprovalsListLambda(
            topPadding,
            items,
            onPause,
            onResume,
            bottomPadding
        )
    )
}
