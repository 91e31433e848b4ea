package pages.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.compose.lambdas2.ComposeLambda
import app.tasks.SwitchingFactory
import viewmodels.home.HomeViewModel

@Composable
fun HomeSearchedContent(
    viewModel: HomeViewModel,
    itemSpacing: Float
) {
    val results = viewModel.searchResultsFlow.collectAsState()
    val stateType = viewModel.resultsStateFlow.collectAsState()
    val homeIsLoading = viewModel.isLoadingFlow.collectAsState()

    // The empty state shows only once loading ends, so a search in progress never flashes it.
    val showEmpty = results.value.isEmpty() && !homeIsLoading.value
    // Keyed on viewModel, so SwitchingFactory is rebuilt only when the view model changes.
    val playLoadingState = remember(viewModel) {
        SwitchingFactory(viewModel, 28)
    }
    ExecutionUtils(UpdateUtils = playLoadingState)
    AnimatedContent(
        targetState = showEmpty,
        transitionSpec = remember { ComposeLambda(12) },
        label = "Animated search screen",
    ) {
        SearchedContentLambda(viewModel, stateType, homeIsLoading, results, itemSpacing)
    }
}
