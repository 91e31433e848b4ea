package pages.forms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import controls.mts.MTSSearchField
import controls.screen.Dimens
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable screen (FormSearchableScreen) in the approval progress's shape: [headerTitle] in the bar (else [backStackTitle]),
 * [headerContent] under it, then each of the model's items drawn by [itemContent].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> formSearchableScreen(
    headerTitle: String,
    backStackTitle: String?,
    params: FormScreenParameters,
    viewModel: FormSearchableViewModel<*>,
    headerContent: @Composable () -> Unit,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    val items by viewModel.itemsState.collectAsState()
    FormSearchableScreen(
        title = headerTitle.ifEmpty { backStackTitle.orEmpty() },
        params = params,
        viewModel = viewModel,
        enabled = true,
        item = { entity ->
            if (items.indexOf(entity) == 0) headerContent()
            itemContent(this, entity as T)
        },
    )
}

/**
 * The searchable list screen in the work details' shape: [title] and the parameters' actions in the bar, the
 * search field (its hint the parameters' additionalInfoText) when the parameters show it, [loadingContent] with
 * the content's padding while the first page loads, [emptyContent] when nothing is found, else each item drawn
 * by the list's [content] with its place in the list.
 */
@Composable
fun formSearchableScreen(
    title: String,
    formScreenParameters: FormScreenParameters,
    viewModel: FormSearchableViewModel<*>,
    loadingContent: @Composable (PaddingValues) -> Unit,
    emptyContent: @Composable () -> Unit,
    content: ComposableLambda2,
    backgroundColor: Color? = null,
) {
    val query by viewModel.searchQuery.collectAsState()
    val focused by viewModel.isSearchFocused.collectAsState()
    formSearchableScreen(
        title = title,
        parameters = formScreenParameters,
        viewModel = viewModel,
        backgroundColor = backgroundColor,
        headerContent = {
            if (formScreenParameters.showSearch) {
                MTSSearchField(
                    expanded = focused || query.isNotEmpty(),
                    searchValue = query,
                    modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                    placeholder = formScreenParameters.additionalInfoText ?: formScreenParameters.searchPlaceholder,
                    onFocusChange = { viewModel.isSearchFocused.value = it },
                    onValueChange = { viewModel.searchQuery.value = it },
                )
            }
        },
        emptyContent = emptyContent,
        loadingContent = { loadingContent(PaddingValues(top = Dimens.padding)) },
    ) {
        FormItemsColumn(viewModel, content)
    }
}

/**
 * The searchable screen in the duty schedule's shape: [title] over [subtitle] in the bar with the parameters'
 * actions, and [topLayoutContent] (the schedule) once the model's one item is loaded.
 */
@Composable
fun FormSearchableScreen(
    parameters: FormScreenParameters,
    viewModelValue: FormSearchableViewModel<*>,
    title: String,
    subtitle: String,
    topLayoutContent: @Composable () -> Unit,
) {
    formSearchableScreen(
        title = title,
        subtitle = subtitle.ifEmpty { null },
        parameters = parameters,
        viewModel = viewModelValue,
        content = topLayoutContent,
    )
}
