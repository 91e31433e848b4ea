package pages.bottomSheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A filter sheet's body: its list (the header's items, then the items) and, while the sheet's
 * choice can be applied (isActive), the footer under it.
 */
@Composable
fun FilterListLayout(
    owner: Any?,
    isActive: Boolean,
    listState: LazyListState,
    isScrollEnabled: Boolean,
    header: (LazyListScope) -> Unit,
    footer: @Composable () -> Unit,
    items: (LazyListScope) -> Unit,
) {
    Column {
        LazyColumn(Modifier.heightIn(max = 480.dp), state = listState, userScrollEnabled = isScrollEnabled) {
            header(this)
            items(this)
        }
        if (isActive) footer()
    }
}
