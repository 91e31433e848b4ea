/*
 * Renders the home search results by collecting the view model's results, state and loading flows,
 * then cross-fading between two layouts chosen by whether the results are empty and nothing is
 * loading.
 */
package pages.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import viewmodels.home.HomeViewModel

@Composable
fun HomeSearchedContent(
    viewModel: HomeViewModel,
    itemSpacing: Float
) {
    val results = viewModel.searchResultsFlow.collectAsState()
    val stateType = viewModel.resultsStateFlow.collectAsState()
    val homeIsLoading = viewModel.isLoadingFlow.collectAsState()

    // Only true when the list is empty and no load is running, so an empty list during a search
    // does not show the empty layout.
    val showEmpty = results.value.isEmpty() && !homeIsLoading.value
    // Keyed on viewModel, so the search is cleared once the search content leaves the screen.
    DisposableEffect(viewModel) {
        onDispose { viewModel.clearSearch() }
    }
    AnimatedContent(
        targetState = showEmpty,
        transitionSpec = { fadeIn(tween(250), 0.0f) togetherWith fadeOut(tween(250), 0.0f) },
        label = "Animated search screen",
    ) {
        // The lambda built from the collected states is applied to this AnimatedContent scope and
        // the current showEmpty target.
        SearchedContentLambda(viewModel, stateType, homeIsLoading, results, itemSpacing)(this, it)
    }
}
