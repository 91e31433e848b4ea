package pages.forms

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import viewmodels.forms.FormSearchableViewModel

/** A tap on the list item being drawn: the model's [FormSearchableViewModel.onItemClick] for it (a user row hands its tap here). */
val LocalItemClick = staticCompositionLocalOf<() -> Unit> { {} }

/**
 * An item of the searchable screen's list drawn by the list's [page] (a [ComposableLambda2] page) with the
 * model's state, the item's index and its place in the list. The page is called as itself: the Compose compiler gives a
 * class that implements a composable function type no working bridge for calls through that type.
 */
@Composable
fun LazyItemScope.FormListItem(viewModel: FormSearchableViewModel<*>, page: ComposableLambda2, entity: Any?) {
    val state by viewModel.state.collectAsState()
    val items by viewModel.itemsState.collectAsState()
    val index = items.indexOf(entity)
    val item = entity ?: return
    @Suppress("UNCHECKED_CAST")
    val click = remember(viewModel, item) { { (viewModel as FormSearchableViewModel<Any>).onItemClick(item) } }
    CompositionLocalProvider(LocalItemClick provides click) {
        page(this, state, index, item, FormScreenModifier(position = itemPosition(index, items.size)))
    }
}
