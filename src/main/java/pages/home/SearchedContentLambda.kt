/*
 * Composable content for a Boolean animated target: true shows the empty-search screen for the
 * current SearchState, and false lists each provider's results as a rounded card. All inputs are
 * State objects read inside invoke, so changes to them recompose this content. Cards sit in a
 * top-aligned column with spacers between them and a weighted spacer before the bottom padding.
 */
package pages.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.home.SearchState
import app.ui.news.AnimatedShimmeringScreen
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import dashboard2.SearchResultsModel
import viewmodels.home.HomeViewModel

internal class SearchedContentLambda(
    val viewModel: HomeViewModel,
    val searchState: State<SearchState>,
    val filterEnabled: State<Boolean>,
    val results: State<List<SearchResultsModel>>,
    val spacing: Float
) : @Composable (AnimatedContentScope, Boolean) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        it: Boolean
    ) {
        // it is the animated target, and each value swaps between the two layouts.
        if (it) {
            HomeSearchEmptyScreen(
                state = searchState.value,
                viewModel = viewModel
            )
        } else {
            // The filter is read on every recomposition, so toggling filterEnabled re-derives the
            // list from the current results: while it is on, only providers that found something.
            val list = if (filterEnabled.value) {
                results.value.filter { it.results.isNotEmpty() }
            } else {
                results.value
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VerticalSpacer(Dimens.spacingMedium)
                // The index is the position in list, so with the filter on it counts only
                // non-empty providers.
                list.forEachIndexed { index, model ->
                    MiddleScreenRoundedColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp),
                        horizontal = Alignment.Start
                    ) {
                        // A model still loading shows the shimmer, so the loaded widget renders
                        // only for models whose isLoading is false.
                        AnimatedShimmeringScreen(
                            visible = model.isLoading,
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            LoadedSearchResultsWidget(model, index, viewModel)
                        }
                    }
                    // A small spacer follows every card, the last one included.
                    VerticalSpacer(Dimens.spacingSmall)
                }
                // Weight 1 with fill takes whatever height the column has left, pushing the bottom
                // spacers down.
                Spacer(Modifier.weight(1.0f, true))
                VerticalSpacer(Dimens.barSpacing)
                // spacing is a plain Float taken as dp: 24f adds 24.dp below the bar spacing.
                VerticalSpacer(spacing.dp)
            }
        }
    }
}
