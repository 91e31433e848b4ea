package pages.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.forms.Identifiable
import app.sheets.ViewState
import controls.screen.Dimens
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable screen (FormSearchableScreen) whose list is drawn item by item: [content] heads
 * the list, then each of the model's items is drawn by [item] with its position in the list and
 * the screen's state; [searchShimmerContent] shows while the first page loads.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T : Identifiable> formSearchableScreen(
    title: String,
    parameters: FormScreenParameters,
    viewModel: FormSearchableViewModel<T>,
    content: @Composable () -> Unit,
    item: @Composable (T, ItemPosition, ViewState) -> Unit,
    searchShimmerContent: @Composable (Dp) -> Unit,
) {
    val items by viewModel.itemsState.collectAsState()
    val state by viewModel.state.collectAsState()
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
        title = title,
        params = parameters,
        viewModel = viewModel,
        loading = { searchShimmerContent(Dimens.padding) },
        item = { entity ->
            val index = items.indexOf(entity)
            if (index == 0) content()
            val position = when {
                items.size <= 1 -> ItemPosition.Single
                index == 0 -> ItemPosition.First
                index == items.size - 1 -> ItemPosition.Last
                else -> ItemPosition.Middle
            }
            item(entity as T, position, state)
        },
    )
}
