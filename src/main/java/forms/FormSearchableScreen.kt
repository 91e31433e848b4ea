package forms

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.forms.Identifiable
import pages.forms.FormScreenParameters
import pages.forms.FormSearchableEmptyScreen
import pages.forms.FormSearchableScreen
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable screen (pages.forms.FormSearchableScreen) under the names the Smart ITSM list gives its
 * parts: [headerContent] and [middleContent] head the list, then each item is drawn by [item];
 * [paginationProgressContent] shows while the first page loads, [emptyContent] when the list is empty
 * and [filteredEmptyContent] when a search or a filter finds nothing.
 */
@Suppress("UNCHECKED_CAST")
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
    val items by viewModel.itemsState.collectAsState()
    FormSearchableScreen(
        contentModifier = Modifier.padding(horizontal = controls.screen.Dimens.horizontalPadding),
        title = title,
        params = parameters,
        viewModel = viewModel,
        emptyContent = { _, _ -> emptyContent() },
        notFoundContent = { top, bottom -> filteredEmptyContent(); FormSearchableEmptyScreen(top, bottom) },
        backgroundColor = topBackgroundColor,
        loading = paginationProgressContent,
        item = { entity ->
            if (items.indexOf(entity) == 0) {
                headerContent()
                middleContent()
            }
            item(entity as T)
        },
    )
}
