/*
 * Adds the search results to a lazy list, one item per entry, reading the current list from a
 * Compose State each time the row is invoked.
 */
package pages.home

import androidx.compose.foundation.lazy.LazyListScope
import pages.home.IndexedListAccessor
import controls.mts.LambdaInvoker
import dashboard2.SearchItem
import viewmodels.home.HomeViewModel

class HomeSearchResultsRow(
    private val results: androidx.compose.runtime.State<List<SearchItem>>,
    private val itemSpacing: Float,
    private val showEmpty: Boolean,
    private val viewModel: HomeViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Reading the State once keeps count, key, content type and item content on the same list.
        val list = results.value
        scope.items(
            count = list.size,
            key = IndexedListAccessor(8, LambdaInvoker(12), list),
            contentType = SearchResultContentType(list, 0),
            itemContent = SearchableSectionLambda(list, itemSpacing, showEmpty, viewModel)
        )
    }
}
