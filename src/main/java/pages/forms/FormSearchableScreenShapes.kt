package pages.forms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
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
 * The searchable screen (FormSearchableScreen) in the work details' shape: [title] and the parameters' actions in the
 * bar, the search field (its hint the parameters' additionalInfoText) when the parameters show it, [loadingContent] with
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
    val state by viewModel.state.collectAsState()
    val items by viewModel.itemsState.collectAsState()
    FormSearchableScreen(
        title = title,
        params = formScreenParameters,
        viewModel = viewModel,
        backgroundColor = backgroundColor,
        emptyContent = { _, _ -> emptyContent() },
        loading = { loadingContent(PaddingValues(top = Dimens.padding)) },
        item = { entity ->
            val index = items.indexOf(entity)
            content(this, state, index, entity!!, FormScreenModifier(position = itemPosition(index, items.size)))
        },
    )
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
    val items by viewModelValue.itemsState.collectAsState()
    FormSearchableScreen(
        title = title,
        subtitle = subtitle.ifEmpty { null },
        params = parameters,
        viewModel = viewModelValue,
        item = { entity -> if (entity == items.firstOrNull()) topLayoutContent() },
    )
}
