package pages.forms

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/** Runs onListScrolled each time the list's last item comes into view. */
@Composable
fun ListScrollEffect(listState: LazyListState, onListScrolled: () -> Any?) {
    LaunchedEffect(listState, onListScrolled) {
        snapshotFlow {
            val info = listState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
        }.distinctUntilChanged().filter { it }.collect { onListScrolled() }
    }
}
