package pages.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import app.home.HomeTab
import viewmodels.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * On each false value, scrolls every tab's list back to the top except the one on the pager's
 * settled page.
 */
internal class ScrollCollector(
    private val viewModel: HomeViewModel,
    private val pagerState: PagerState,
    private val firefightingState: LazyListState,
    private val infoScrollState: ScrollState,
    private val newsScrollState: LazyListState,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) return
        // If settledPage is past the end of the tab list, pageTab is null and all three states are
        // reset.
        val pageTab = viewModel.availableTabsFlow.value.getOrNull(pagerState.settledPage)
        if (pageTab != HomeTab.Firefighting) {
            firefightingState.scrollToItem(0)
        }
        if (pageTab != HomeTab.Main) {
            infoScrollState.scrollTo(0)
        }
        // This only skips the news reset; the two resets above have already run.
        if (pageTab == HomeTab.News) {
            return
        }
        newsScrollState.scrollToItem(0)
    }
}
