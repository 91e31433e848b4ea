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
import app.home.SearchFilters
import app.home.SearchState
import app.ui.news.NullBasedShimmeringScreenState
import controls.screen.Dimens
import controls.screen.MiddleScreenRoundedColumn
import controls.screen.VerticalSpacer
import dashboard2.SearchResultsModel
import pages.ppinfo.PPInfoBarSpacers
import viewmodels.home.HomeViewModel

/**
 * Content for an AnimatedContent keyed on a Boolean: true shows the empty-search screen, false
 * shows the result list.
 */
class SearchedContentLambda(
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
        val isZero = it
        if (isZero) {
            HomeSearchEmptyScreen(
                state = searchState.value,
                viewModel = viewModel
            )
        } else {
            // The filter is read on every recomposition, so toggling filterEnabled re-derives the
            // list from the current results.
            val list = if (filterEnabled.value) {
                ej.u_2.o1(results.value, SearchFilters::visibleOnly)
            } else {
                results.value
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VerticalSpacer(Dimens.spacingMedium)
                list.forEachIndexed { index, model ->
                    MiddleScreenRoundedColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp),
                        horizontal = Alignment.Start
                    ) {
                        // The target becomes null while a model is still loading, so the loaded
                        // widget renders only for models whose isLoading is false.
                        NullBasedShimmeringScreenState(
                            target = model.takeUnless { it.isLoading },
                            modifier = Modifier.fillMaxWidth(),
                            roundedBoxState = defaultValue
                        ) {
                            LoadedSearchResultsWidget(model, index, viewModel)
                        }
                    }
                    VerticalSpacer(Dimens.spacingSmall)
                }
                // Takes any leftover height, so the bottom-bar spacer and the extra spacing end up
                // at the bottom even when there are few results.
                Spacer(Modifier.weight(1.0f, true))
                PPInfoBarSpacers.BottomBarSpacer()
                VerticalSpacer(spacing)
            }
        }
    }
}
