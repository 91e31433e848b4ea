package pages.forms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import app.forms.Identifiable
import app.sheets.ViewState
import controls.screen.Dimens
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable list screen whose list is drawn item by item: [content] heads the list, then
 * each of the model's items is drawn by [item] with its position in the list and the screen's
 * state; [searchShimmerContent] shows while the first page loads.
 */
@Composable
fun <T : Identifiable> formSearchableScreen(
    title: String,
    parameters: FormScreenParameters,
    viewModel: FormSearchableViewModel<T>,
    content: @Composable () -> Unit,
    item: @Composable (T, ItemPosition, ViewState) -> Unit,
    searchShimmerContent: @Composable (Dp) -> Unit,
) {
    formSearchableScreen(
        title = title,
        parameters = parameters,
        viewModel = viewModel,
        loadingContent = { searchShimmerContent(Dimens.padding) },
    ) {
        val items by viewModel.itemsState.collectAsState()
        val state by viewModel.state.collectAsState()
        LazyColumn(contentPadding = PaddingValues(horizontal = Dimens.horizontalPadding)) {
            item { content() }
            itemsIndexed(items, key = { _, entry -> entry.id }) { index, entry ->
                val position = when {
                    items.size <= 1 -> ItemPosition.Single
                    index == 0 -> ItemPosition.First
                    index == items.size - 1 -> ItemPosition.Last
                    else -> ItemPosition.Middle
                }
                item(entry, position, state)
            }
        }
    }
}
