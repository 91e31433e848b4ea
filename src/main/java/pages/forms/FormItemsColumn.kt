package pages.forms

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import viewmodels.forms.FormSearchableViewModel

/**
 * A searchable model's items in one lazy list, each drawn by the list's [item] content (a [ComposableLambda2] page)
 * with the model's state, its index and its place in the list; [footer] follows the items. The page is called as
 * itself: the Compose compiler gives a class that implements a composable function type no working bridge for
 * calls through that type.
 */
@Composable
fun FormItemsColumn(
    viewModel: FormSearchableViewModel<*>,
    item: ComposableLambda2,
    contentPadding: PaddingValues = PaddingValues(),
    footer: LazyListScope.() -> Unit = {},
) {
    val state by viewModel.state.collectAsState()
    val items by viewModel.itemsState.collectAsState()
    LazyColumn(Modifier, contentPadding = contentPadding) {
        itemsIndexed(items, key = { _, entry -> entry.id }) { index, entry ->
            item(this, state, index, entry, FormScreenModifier(position = itemPosition(index, items.size)))
        }
        footer()
    }
}
