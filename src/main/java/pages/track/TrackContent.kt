package pages.track

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import viewmodels.track.TrackViewModel

/**
 * The tracked entities found for the search: a tap opens the entity's card; reaching the last row
 * loads the next page while there is one.
 */
@Composable
fun TrackContent(viewModel: TrackViewModel) {
    val items by viewModel.itemsState.collectAsState()
    val hasMore by viewModel.hasMoreFlow.collectAsState()
    LazyColumn {
        itemsIndexed(items, key = { _, item -> item.id }) { index, item ->
            TrackEntityItem(item = item, onClick = { viewModel.onItemClick(item) })
            if (index == items.lastIndex && hasMore) {
                LaunchedEffect(items.size) { viewModel.loadNextPage() }
            }
        }
    }
}
