/*
 * Collects the view model's favourite and access item flows as Compose State. It shows them in a
 * LazyColumn, placed below an 8dp spacer, whose content lambda comes from FavoritesListBuilder.
 */
package pages.ppinfo

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.screen.VerticalSpacer
import viewmodels.ppinfo.PPInfoViewModel

@Composable
fun FavoritesList(
    viewModel: PPInfoViewModel,
    modifier: Modifier,
    topPadding: Float,
    bottomPadding: Float,
) {
    // favoriteItems comes from favouriteItems and myItems from accessItems (the products the user owns).
    val favoriteItems = viewModel.favouriteItems.collectAsState()
    val myItems = viewModel.accessItems.collectAsState()
    VerticalSpacer(8.dp)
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
