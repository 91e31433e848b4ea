package pages.ppinfo

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import spacing.VerticalSpacer
import viewmodels.ppinfo.PPInfoViewModel

@Composable
fun FavoritesList(
    viewModel: PPInfoViewModel,
    modifier: Modifier,
    topPadding: Float,
    bottomPadding: Float,
) {
    // favoriteItems comes from activeItemsState and myItems from enabledItemsState.
    val favoriteItems = viewModel.activeItemsState.collectAsState()
    val myItems = viewModel.enabledItemsState.collectAsState()
    // Placed outside the LazyColumn, so it does not scroll.
    VerticalSpacer(8, Modifier)
    LazyColumn(
        modifier = modifier,
        content = remember(
            viewModel,
            topPadding,
            myItems,
            favoriteItems,
            bottomPadding,
        ) {
            FavoritesListBuilder(
                viewModel = viewModel,
                topPadding = topPadding,
                myItems = myItems,
                favoriteItems = favoriteItems,
                bottomPadding = bottomPadding,
            )
        },
    )
}
