package forms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import app.forms.Identifiable
import pages.forms.FormScreenParameters
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable list screen (pages.forms.formSearchableScreen) under the names the Smart ITSM list gives its
 * parts: [headerContent] and [middleContent] head the list, then each item is drawn by [item];
 * [paginationProgressContent] shows while the first page loads, [emptyContent] when the list is empty.
 */
@Composable
fun <T : Identifiable> formSearchableScreen(
    title: String,
    parameters: FormScreenParameters,
    viewModel: FormSearchableViewModel<T>,
    emptyContent: @Composable () -> Unit,
    headerContent: @Composable () -> Unit,
    filteredEmptyContent: @Composable () -> Unit,
    middleContent: @Composable () -> Unit,
    paginationProgressContent: @Composable () -> Unit,
    topBackgroundColor: Color?,
    item: @Composable (T) -> Unit,
) {
    pages.forms.formSearchableScreen(
        title = title,
        parameters = parameters,
        viewModel = viewModel,
        backgroundColor = topBackgroundColor,
        emptyContent = emptyContent,
        loadingContent = paginationProgressContent,
    ) {
        val items by viewModel.itemsState.collectAsState()
        LazyColumn(contentPadding = PaddingValues(horizontal = controls.screen.Dimens.horizontalPadding)) {
            item { headerContent() }
            item { middleContent() }
            items(items, key = { it.id }) { entry -> item(entry) }
        }
    }
}
