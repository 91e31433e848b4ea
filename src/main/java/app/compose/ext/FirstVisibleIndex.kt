package app.compose.ext

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/** The index of the list's first shown item, as state that changes only when that index does. */
@Composable
fun rememberFirstVisibleIndex(listState: LazyListState): MutableIntState {
    val index = remember(listState) { mutableIntStateOf(listState.firstVisibleItemIndex) }
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index.intValue = it }
    }
    return index
}
