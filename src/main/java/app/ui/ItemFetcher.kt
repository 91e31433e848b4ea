/*
 * Loads one dashboard widget item, chosen by its position in a shared list of item IDs, and passes
 * it to storeFetchedItem along with the shared mutex, counters and repository. Several fetchers
 * can therefore share one mutex and one pair of counters while storing their results.
 */
package app.ui

import definitions.api.configuration.DashboardWidget
import definitions.api.configuration.DashboardWidgetItem
import kotlin.jvm.internal.h0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class ItemFetcher internal constructor(
    private val index: Int,
    private val items: List<String>,
    private val mutex: Mutex,
    private val completedCount: h0_2,
    private val itemCount: Int,
    private val totalItems: h0_2,
    private val repository: DashboardRepository,
    private val config: DashboardWidget,
    private val request: DashboardWidgetItem,
    private val partial: Boolean
) {
    suspend fun fetch() {
        // index must lie within items, or the list access throws.
        val itemID = items[index]
        // A null isPrefetchable is treated as false.
        val prefetchable = config.isPrefetchable == true
        val response = repository.loadWidget(prefetchable, request.dataUrl, partial)
        // The loaded response is re-keyed with the item ID from the list, whatever key it came
        // with.
        val fetchedItem = response.copy(itemKey = itemID)
        // Only storing is moved to the IO dispatcher; loading runs in the caller's context.
        withContext(Dispatchers.IO) {
            storeFetchedItem(mutex, completedCount, itemCount, totalItems, repository, config, itemID, fetchedItem, items)
        }
    }
}
