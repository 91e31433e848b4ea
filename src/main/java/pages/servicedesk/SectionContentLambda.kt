/*
 * Renders one section body for a given ViewState, switching between a placeholder, a message, a
 * card list and a list of selectable rows. The class implements a composable function type taking
 * an AnimatedContentScope and a ViewState, which matches the content lambda of AnimatedContent.
 * The list and selection data come in as State objects, so they are read during composition. User
 * actions are routed back to the view model held by the instance.
 */
package pages.servicedesk

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.sheets.CardItem
import app.sheets.EmptyValue
import app.sheets.FailedState
import app.sheets.LoadingState
import app.sheets.ViewState
import viewmodels.servicedesk.ServiceDeskSectionViewModel

/**
 * The shared listState is passed to both the card list and the row list, so they use one scroll
 * position.
 */
class SectionContentLambda(
    val horizontalPadding: Dp,
    val itemSpacing: Dp,
    val viewModel: ServiceDeskSectionViewModel,
    val listState: LazyListState,
    val selectedState: State<List<SectionRowUiModel>?>,
    val itemsState: State<List<CardItem>>,
) : @Composable (AnimatedContentScope, ViewState) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, state: ViewState) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The when is a statement, so a ViewState matching none of these four types renders an
            // empty column.
            when (state) {
                is FailedState -> SectionRowsPlaceholder(1, horizontalPadding)
                is CardItem -> SectionMessage(
                    horizontalPadding,
                    itemSpacing,
                    remember(viewModel) { SectionViewModelAction(viewModel, 0) },
                )
                is EmptyValue -> SectionCards(
                    itemsState.value,
                    listState,
                    horizontalPadding,
                    itemSpacing,
                    remember(viewModel) { SectionViewModelAction(viewModel, 1) },
                )
                is LoadingState -> {
                    // If no rows are selected yet, this state renders nothing; the remembered
                    // function references keep a stable identity, so SectionRows is not handed new
                    // callbacks on each recomposition.
                    selectedState.value?.let { rows ->
                        SectionRows(
                            horizontalPadding,
                            listState,
                            rows,
                            remember(viewModel) { viewModel::handleUrl },
                            remember(viewModel) { viewModel::toggleFavourite },
                        )
                    }
                }
            }
        }
    }
}
