/*
 * Shows a list of options inside a bottom sheet, with an optional search bar and an optional reset
 * button, backed by a BottomSheetOptionsViewModel built from the given data. FragmentContent
 * collects the view model's flows as Compose state and passes the top bar, reset button and list
 * rows to BottomSheetScaffold. When LaunchedPaginationEffect calls loadMore, the next page is
 * requested with the current query state. Tapping a row calls selectOption with this fragment, and
 * the reset button calls resetSelection.
 */
package pages.bottomSheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.data.response.BottomSheetOptions
import app.theme2.ButtonStyle
import controls.mts.MTSButton
import controls.mts.MTSLoader
import controls.screen.Dimens
import kotlinx.coroutines.launch
import pages.forms.ViewModelComposeFragment
import viewmodels.base.BottomSheetOptionsViewModel

/**
 * The view model factory lambda captures data, so the view model and this fragment work from the
 * same BottomSheetOptions instance.
 */
class BottomSheetOptionsFragment(private val data: BottomSheetOptions) :
    ViewModelComposeFragment<BottomSheetOptionsViewModel>({ BottomSheetOptionsViewModel(data) }) {

    @Composable
    override fun FragmentContent() {
        val coroutineScope = rememberCoroutineScope()
        val lazyListState = rememberLazyListState()
        val optionsState by viewModel.optionsState.collectAsState()
        // It starts as false and is only handed to the top bar as showSearch; this function never
        // reads it itself.
        val showModalSheet = remember { mutableStateOf(false) }
        val query by viewModel.queryFlow.collectAsState()
        val state by viewModel.state.collectAsState()
        val loading by viewModel.loader.state.collectAsState()
        val queryState by viewModel.queryState.collectAsState()

        // It is derived from the constructor data rather than view model state, so both conditions
        // must hold: for example canResetSelection true with no selectedOption hides the button.
        val showReset = data.canResetSelection && (data.selectedOption != null)

        LaunchedPaginationEffect(
            lazyListState = lazyListState,
            loadMore = {
                coroutineScope.launch {
                    // Passing queryState lets the next page continue the search that is currently
                    // active.
                    viewModel.loadNextPage(queryState)
                }
            })

        // Dragging the sheet is turned off exactly when search is disabled.
        val disableDrag = !data.searchEnabled

        BottomSheetScaffold(
            fragment = this,
            state = state,
            lazyListState = lazyListState,
            disableDrag = disableDrag,

            topBar = {
                BottomSheetTopBar(
                    data = data,
                    showSearch = showModalSheet,
                    onQueryChange = viewModel::onQueryChanged,
                    query = query
                )
            },

            mainButton = {
                if (showReset) ResetButton(modifier = it)
            },

            content = {
                items(optionsState.elements, key = { it.key }) { option ->
                    optionItem(
                        option = option,
                        checked = option == data.selectedOption,
                        onClick = {
                            viewModel.selectOption(option, fragment = this@BottomSheetOptionsFragment)
                        }
                    )
                    // A separator follows every option, including the last one.
                    ListSeparator()
                }
                // Loader row while the next page is being fetched
                if (loading || (!queryState.endReached && optionsState.elements.isEmpty())) {
                    // The loader also shows when loading is false but endReached is false and
                    // there are no elements yet, for example before the first page arrives.
                    item {
                        // With a reset button below, the loader uses the vertical padding;
                        // otherwise it uses the horizontal padding value.
                        MTSLoader(
                            modifier = Modifier.padding(
                                vertical = if (showReset) Dimens.verticalPadding else Dimens.horizontalPadding
                            )
                        )
                    }
                }
            }
        )
    }

    @Composable
    fun ResetButton(modifier: Modifier) {
        // The scaffold's modifier is extended with padding on both axes; clearing the selection is
        // left entirely to the view model.
        MTSButton(
            text = "Сбросить",
            onClick = { viewModel.resetSelection() },
            modifier = modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
            style = ButtonStyle.SECONDARY
        )
    }

}
