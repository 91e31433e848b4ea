/*
 * Renders the PP info screen in Compose, along with the shimmering placeholders shown while its
 * data loads. PPInfoScreen collects the query, the expansion flag and the list state from the view
 * model. It sends search edits back through launchIo calls and picks what the body shows from the
 * list state. PPInfoShimmer is a general placeholder that switches from shimmer to content once
 * the base view model's state stops being LoadingState. The favourite and search shimmer items
 * both wrap SearchShimmerSubItem in a rounded full-width column.
 */
package pages.ppinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sheets.FailedState
import app.sheets.LoadingState
import app.ui.news.ShimmeringScreenState
import app.ui.shimmer.ShimmerBox
import controls.screen.VerticalSpacer
import modifiers.roundedCorners
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.ScreenScaffold
import product.PPInfoListProduct
import viewmodels.base.BaseViewModel
import viewmodels.ppinfo.PPInfoViewModel

/**
 * Shimmer item card for favourite PP info entries
 */
@Composable
fun FavouriteShimmeringItem() {
    // The layout is the same as SearchShimmeringItem, so the favourite and search placeholders
    // look identical.
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth(),
        horizontal = Alignment.Start,
        content = {
            SearchShimmerSubItem()
        }
    )
}

/**
 * PP info screen
 */
@Composable
fun PPInfoScreen(viewModel: PPInfoViewModel) {
    // collectAsState without an initial value works only on StateFlows, and each emission
    // recomposes the screen.
    val query by viewModel.query.collectAsState()
    val isSearchExpanded by viewModel.isExpanded.collectAsState()
    val listState by viewModel.state.collectAsState()
    ScreenScaffold(
        viewModel = viewModel,
        topBar = {
            PPInfoSearchBar(
                query = query,
                searchExpanded = isSearchExpanded,
                onToggleSearch = {
                    viewModel.launchIo {
                        // The delegated isSearchExpanded is read when the IO block runs, so the
                        // flag sent is the inverse of the last value collected at that moment.
                        viewModel.toggleSearch(!isSearchExpanded)
                    }
                },
                onQueryChange = { q: String ->
                    viewModel.launchIo {
                        viewModel.setQuery(q)
                    }
                },
            )
        },
    ) {
        // Loading and failed states render the same shimmer, and any other state shows the search
        // results.
        when (listState) {
            is LoadingState -> {
                // The value is null and the content gets an empty list, so no list data appears in
                // this state.
                ShimmeringScreenState(
                    value = null,
                    placeholder = {
                        SearchShimmeringItem()
                    },
                    content = {
                        ScreenContent(
                            data = emptyList(),
                            viewModel = viewModel,
                            onItemClick = {}
                        )
                    }
                )
            }

            is FailedState -> {
                ShimmeringScreenState(
                    value = null,
                    placeholder = {
                        SearchShimmeringItem()
                    },
                    content = {
                        ScreenContent(
                            data = emptyList(),
                            viewModel = viewModel,
                            onItemClick = {}
                        )
                    }
                )
            }

            else -> {
                // The search's results while a query is typed.
                val data = viewModel.searchItems.collectAsState().value
                // searchItems is collected only inside this branch, so collection starts once the
                // state leaves loading or failure and stops if it returns to either.
                ScreenContent(
                    data = data,
                    viewModel = viewModel,
                    onItemClick = {}
                )
            }
        }
    }
}

/**
 * Shimmer placeholder for the PP info screen
 */
@Composable
fun PPInfoShimmer(
    viewModel: BaseViewModel,
    itemType: PPInfoShimmerType,
    topPadding: Float,
    content: @Composable (List<PPInfoListProduct>) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // takeIf gives null during LoadingState and the state itself otherwise, and
    // ShimmeringScreenState receives that as its value; for example, a topPadding of 12f puts a
    // 12.dp spacer above the shimmer item.
    ShimmeringScreenState(
        value = state.takeIf { it !is LoadingState },
        placeholder = {
            Spacer(modifier = Modifier.height(topPadding.dp))
            when (itemType) {
                // Both types end up drawing SearchShimmerSubItem and differ only in which wrapper
                // composable is called.
                PPInfoShimmerType.FAVOURITE -> FavouriteShimmeringItem()
                PPInfoShimmerType.SEARCH -> SearchShimmeringItem()
            }
        },
        content = { content(emptyList()) },
    )
}

/**
 * Individual shimmer item in search results
 */
@Composable
fun SearchShimmerSubItem() {
    Column(
        modifier = Modifier
            .padding(
                horizontal = 20.dp,
                vertical = 10.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bars take 16 + 8 + 20 = 44.dp of height, and the 10.dp vertical padding on each side
        // makes each row 64.dp tall; the 196.dp bar sets the width, which is 236.dp with the
        // horizontal padding.
        ShimmerBox(modifier = Modifier.size(width = 120.dp, height = 16.dp).roundedCorners(7.dp))
        VerticalSpacer(8.dp)
        ShimmerBox(modifier = Modifier.size(width = 196.dp, height = 20.dp).roundedCorners(7.dp))
    }
}

/**
 * Shimmer item for search results
 */
@Composable
fun SearchShimmeringItem() {
    // PPInfoScreen uses this for its loading and failed states, and PPInfoShimmer uses it for the
    // SEARCH type.
    MiddleScreenRoundedColumn(
        modifier = Modifier
            .fillMaxWidth(),
        horizontal = Alignment.Start,
        content = {
            SearchShimmerSubItem()
        },
    )
}
