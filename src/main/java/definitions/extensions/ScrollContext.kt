package definitions.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/** Where the list is scrolled to: the index of its first shown item. */
@Composable
fun rememberScrollContext(listState: LazyListState): State<Int> =
    remember(listState) { derivedStateOf { listState.firstVisibleItemIndex } }
