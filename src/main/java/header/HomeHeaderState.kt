package header

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.home.ContentState
import app.home.HomeTab
import pages.home.HeaderScrollPosition
import pages.home.StickyScrollConnection
import viewmodels.home.HomeViewModel

/**
 * How far the list's scrolling has pushed the home header up, 0..[max] px: the position of the
 * connection that the list's nested scroll reports to. Disabled, it tracks nothing.
 */
@Composable
fun LazyListState.rememberHeaderState(enabled: Boolean, max: Int): HeaderScrollPosition {
    val offset = remember(this) { mutableIntStateOf(0) }
    val connection = remember(this, enabled, max) { StickyScrollConnection(enabled, max, offset) }
    return HeaderScrollPosition(offset.intValue.coerceIn(0, max.coerceAtLeast(0)), connection)
}

/**
 * Opening the search starts every tab's content again from its top, so the search overlay sits
 * under the collapsed header.
 */
@Composable
fun HomeScrollEffects(
    viewModel: HomeViewModel,
    section: ContentState,
    tab: HomeTab,
    scrollState: ScrollState,
    newsListState: LazyListState,
    firefightingListState: LazyListState,
) {
    LaunchedEffect(viewModel, section, tab) {
        if (section == ContentState.Search) {
            scrollState.scrollTo(0)
            newsListState.scrollToItem(0)
            firefightingListState.scrollToItem(0)
        }
    }
}
