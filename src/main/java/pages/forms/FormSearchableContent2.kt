/*
 * Chooses what the searchable form screen draws for each view state, and holds every input as a
 * field so that Content needs only the current state. In idle and loading states it lists the
 * regular items under a header slot, and in the search-results state it lists searchItems under a
 * search slot. A custom state hands control to customContent with a computed top padding. Empty,
 * failed and not-found states each wrap their own content lambda in FormSearchableStateContent.
 * The list and state branches all receive the same listState object.
 */
package pages.forms

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.sheets.CustomState
import app.sheets.EmptyState
import app.sheets.FailedState
import app.sheets.IdleState
import app.sheets.LoadingState
import app.sheets.NotFoundState
import app.sheets.SearchResultsState
import app.sheets.ViewState
import controls.screen.Dimens
import viewmodels.forms.FormSearchableViewModel

/** Draws the searchable form screen content for the given view-model state. */
class FormSearchableContent2(
    val items: List<Any?>,
    val listState: LazyListState,
    val viewModel: FormSearchableViewModel<*, *>,
    val modifier: Modifier,
    val additionalPaddingTop: Dp,
    val additionalPaddingBottom: Dp,
    val parameters: FormScreenParameters,
    val withTopBar: Boolean,
    val body: @Composable ColumnScope.() -> Unit,
    val itemContent: @Composable (Any?, Any?, Any?, Any?, Any?) -> Unit,
    val itemSpacing: Dp,
    val searchItems: List<Any?>,
    val searchItemContent: (@Composable (Any?, Any?, Any?, Any?, Any?) -> Unit)?,
    val customContent: @Composable (ViewState, Dp, Dp) -> Unit,
    val placeholder: @Composable () -> Unit,
    val emptyContent: @Composable (Any?, Any?, Any?, Any?) -> Unit,
    val failedContent: @Composable (Any?, Any?, Any?, Any?) -> Unit,
    val notFoundContent: @Composable (Any?, Any?, Any?, Any?) -> Unit,
) {

    /**
     * Call this again with the latest view-model state; nothing is cached between calls, so each
     * call draws only the branch for the state it is given.
     */
    @Composable
    fun Content(vmState: ViewState) {
        // Idle and loading share one branch, so loading still shows the regular items. Search
        // results use searchItemContent when it is set and otherwise fall back to itemContent.
        when (vmState) {
            is IdleState, is LoadingState -> FormSearchableListContent(
                items,
                listState,
                viewModel,
                vmState,
                modifier,
                additionalPaddingTop,
                Dimens.contentPadding,
                additionalPaddingBottom,
                parameters,
                withTopBar,
                body,
                itemContent,
                { HeaderSlotLambda(parameters, additionalPaddingTop, placeholder).Content() },
                itemSpacing,
            )
            is SearchResultsState -> FormSearchableListContent(
                searchItems,
                listState,
                viewModel,
                vmState,
                modifier,
                additionalPaddingTop,
                Dimens.contentPadding,
                additionalPaddingBottom,
                parameters,
                withTopBar,
                body,
                searchItemContent ?: itemContent,
                { SearchSlotLambda(additionalPaddingTop, 1, viewModel).Content() },
                itemSpacing,
            )
            is CustomState -> {
                // The top padding depends on the header mode of the screen.
                val topPadding = when (parameters.headerMode.ordinal) {
                    // For example, with additionalPaddingTop of 16.dp, ordinal 0 gives 16.dp plus
                    // Dimens.contentPadding and ordinal 1 gives 16.dp plus
                    // Dimens.extendedContentPadding.
                    0 -> additionalPaddingTop + Dimens.contentPadding
                    1 -> additionalPaddingTop + Dimens.extendedContentPadding
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only this branch bypasses both FormSearchableListContent and
                // FormSearchableStateContent, so customContent lays itself out alone. It gets the
                // computed top padding and the bottom padding unchanged.
                customContent(vmState, topPadding, additionalPaddingBottom)
            }
            is EmptyState -> FormSearchableStateContent(listState) {
                // Each state branch passes its own content lambda, both extra paddings and a
                // distinct index (0 for empty, 1 for failed, 2 for not found) into
                // StateSlotLambda.
                StateSlotLambda(emptyContent, vmState, additionalPaddingTop, additionalPaddingBottom, 0).Content()
            }
            is FailedState -> FormSearchableStateContent(listState) {
                StateSlotLambda(failedContent, vmState, additionalPaddingTop, additionalPaddingBottom, 1).Content()
            }
            is NotFoundState -> FormSearchableStateContent(listState) {
                StateSlotLambda(notFoundContent, vmState, additionalPaddingTop, additionalPaddingBottom, 2).Content()
            }
        }
    }
}
