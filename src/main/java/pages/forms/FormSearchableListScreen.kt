package pages.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.forms.Identifiable
import app.sheets.ViewState
import controls.screen.Dimens
import form.ScreenPaddings
import controls.screen.VerticalSpacer
import viewmodels.forms.FormSearchableViewModel

/**
 * The searchable screen (FormSearchableScreen) under the names the favourites screen gives it: [singularTitle] in the
 * bar, then the model's items in its list on [listState] (a row each, drawn by [itemsContent]), [loadingContent] while the first page loads, and [emptyPlaceholderContent] (or, while a search is
 * typed, [emptyFilteredResultsContent]) when there are none. The model loads the list at its start; with
 * [disableInitialSearch] the screen starts no other load, as without it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T : Identifiable> FormSearchableScreen(
    singularTitle: String,
    formParameters: FormScreenParameters,
    model: FormSearchableViewModel<T>,
    itemsContent: @Composable LazyItemScope.(ViewState, Int, T, FormScreenModifier) -> Unit,
    emptyPlaceholderContent: @Composable () -> Unit,
    emptyFilteredResultsContent: @Composable () -> Unit,
    loadingContent: @Composable () -> Unit,
    themeColour: Color,
    listState: LazyListState,
    disableInitialSearch: Boolean,
) {
    val state by model.state.collectAsState()
    val items by model.itemsState.collectAsState()
    FormSearchableScreen(
        title = singularTitle,
        params = formParameters,
        viewModel = model,
        emptyContent = { _, _ -> emptyPlaceholderContent() },
        notFoundContent = { _, _ -> emptyFilteredResultsContent() },
        backgroundColor = themeColour,
        listState = listState,
        loading = loadingContent,
        item = { entity -> itemsContent(state, items.indexOf(entity), entity as T, FormScreenModifier()) },
    )
}

/**
 * The searchable screen under the names the department screen gives it: [title] in the bar with the parameters'
 * actions, then [content] as the list's one entry (given the room above its first card), and [shimmer] while the
 * model loads.
 */
@Composable
fun FormSearchableScreen(
    title: String,
    viewModel: FormSearchableViewModel<*>,
    parameters: FormScreenParameters,
    content: @Composable (ScreenPaddings) -> Unit,
    shimmer: @Composable (Float) -> Unit,
) {
    val items by viewModel.itemsState.collectAsState()
    FormSearchableScreen(title = title, params = parameters, viewModel = viewModel, loading = { shimmer(0f) }, item = { entity ->
        if (entity == items.firstOrNull()) Column { content(ScreenPaddings(top = Dimens.paddingMedium)) }
    })
}
