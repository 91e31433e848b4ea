/*
 * Loads one dashboard widget into its slot and publishes each intermediate model through the view
 * model's router. It starts from a cached WidgetModel or from loading placeholders. It fetches
 * every item in parallel and merges each result, in request order, under a mutex. Afterwards it
 * drops leftover placeholders, caches the model at the short level, and for a prefetchable widget
 * launches a second, non-prefetching load.
 */
package app.ui

import dashboard2.WidgetItem
import dashboard2.WidgetItemModel
import dashboard2.WidgetKind
import dashboard2.WidgetModel
import definitions.api.configuration.DashboardWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Loads a single dashboard widget.
 */
private class WidgetLoader(
    private val owner: DashboardViewModel,
    private val widgetRequest: DashboardWidget,
    private val slotIndex: Int,
    private val forceRefresh: Boolean,
) {
    suspend fun run(scope: CoroutineScope) {
        // The cast yields null when nothing is cached; a cached value of another type would throw.
        val cachedWidget = owner.app.memoryCache.get(owner.widgetKey(widgetRequest)) as WidgetModel?
        val widgetItems = widgetRequest.items
        // Each key is the item's data URL plus its occurrence number among the items, e.g. "url@0".
        val occurrences = LinkedHashMap<String, Int>()
        // Example: items with data URLs a, b, a get the keys "a@0", "b@0", "a@1", so repeated URLs
        // stay distinct.
        val requestedItems = widgetItems.map { item ->
            val count = occurrences[item.dataUrl] ?: 0
            occurrences[item.dataUrl] = count + 1
            "${item.dataUrl}@$count"
        }
        val shouldShowLoading = widgetRequest.isPrimary == true ||
            widgetRequest.showInitialLoading == true
        // Example: with no cache and loading shown, 5 items give min(3, 5) = 3 placeholders;
        // without loading the count is 0. The count never exceeds widgetItems.size, so indexing
        // requestedItems below stays in range.
        val initialCount = minOf(
            cachedWidget?.items?.size ?: 3,
            if (shouldShowLoading) widgetItems.size else 0,
        )
        val cachedItems = cachedWidget?.items
        // Cached items are kept only if they match a requested key, and they are reordered into
        // request order.
        var loadedItems: List<WidgetItem> = if (cachedItems != null) {
            cachedItems
                .filter { cachedItem -> requestedItems.any { key -> owner.itemMatchesKey(cachedItem, key) } }
                .sortedWith(owner.keyOrder(requestedItems))
        } else {
            List(initialCount) { index ->
                WidgetItemModel(
                    id = "__dashboard_loading__:${widgetRequest.id}:$index",
                    isLoading = true,
                    sourceKey = requestedItems[index],
                )
            }
        }
        val skeletonItems = loadedItems
        val baseModel = cachedWidget ?: WidgetModel(
            id = widgetRequest.id,
            presenter = when (widgetRequest.id) {
                "smart-itsm" -> WidgetKind.VeltaLix
                "duties-now" -> WidgetKind.DutiesNow
                "observability" -> WidgetKind.Observability
                else -> WidgetKind.Default
            },
            index = slotIndex,
            title = widgetRequest.title,
            items = skeletonItems,
            hasAnyData = (skeletonItems.isEmpty() && widgetRequest.emptyScreen != null) || skeletonItems.any { !it.isLoading },
            emptyScreen = widgetRequest.emptyScreen,
        )

        // The trailing button is shown only when both its text and its URL are present.
        val trailingButtonUrl = widgetRequest.trailingButtonUrl
            ?.takeIf { it.isNotBlank() && !widgetRequest.trailingButtonText.isNullOrBlank() }
        // hasAnyData is true when any item has finished loading, or when the list is empty and an
        // emptyScreen is set. Three placeholders alone therefore give false.
        var model = baseModel.copy(
            items = skeletonItems,
            hasAnyData = (skeletonItems.isEmpty() && widgetRequest.emptyScreen != null) || skeletonItems.any { !it.isLoading },
            trailingButtonText = if (trailingButtonUrl != null) widgetRequest.trailingButtonText else null,
            trailingButtonAction = { owner.openTrailingButton(trailingButtonUrl) },
        )
        // Other widgets are first published only when one of their items finishes.
        if (shouldShowLoading || widgetRequest.isPrefetchable == true) {
            owner.router?.invoke(model)
        }

        val maxAttempts = 3
        val modelMutex = Mutex()
        // Each item loads in its own child coroutine of scope, and joinAll waits for every one
        // before the cleanup below.
        widgetItems.mapIndexed { itemIndex, item ->
            scope.launch {
                val requestKey = requestedItems[itemIndex]
                val loadedItem = owner.loadWidgetItem(widgetRequest, item, requestKey, maxAttempts, forceRefresh)
                // The lock serialises the read-modify-write of loadedItems and model across item
                // coroutines, so one result cannot overwrite another.
                modelMutex.withLock {
                    // Any earlier entry for this key, placeholder or cached, is replaced, then the
                    // list is re-sorted into request order.
                    loadedItems = (loadedItems.filterNot { owner.itemMatchesKey(it, requestKey) } + loadedItem)
                        .sortedWith(owner.keyOrder(requestedItems))
                    model = model.copy(
                        items = loadedItems,
                        hasAnyData = (loadedItems.isEmpty() && widgetRequest.emptyScreen != null) || loadedItems.any { !it.isLoading },
                    )
                    owner.router?.invoke(model)
                }
            }
        }.joinAll()

        modelMutex.withLock {
            // Placeholders that never got their data are dropped before the widget is cached.
            if (loadedItems.any { it.isLoading }) {
                val finalItems = loadedItems.filter { !it.isLoading }
                loadedItems = finalItems
                model = model.copy(
                    items = finalItems,
                    hasAnyData = (finalItems.isEmpty() && widgetRequest.emptyScreen != null) || finalItems.any { !it.isLoading },
                )
                val stage = owner.router
                if (stage != null) {
                    val finishedModel = model
                    // The stage call is queued in pendingUpdates rather than run here.
                    owner.pendingUpdates.update { pending -> pending + suspend { stage.invoke(finishedModel) } }
                }
            }
            // The finished widget is cached whether or not placeholders were dropped.
            owner.app.memoryCache.putInLevel(owner.widgetKey(widgetRequest), model, CacheLevel.Short)
        }

        // The follow-up load sets isPrefetchable to false, so it cannot chain again, and keeps the
        // same force flag.
        if (widgetRequest.isPrefetchable == true) {
            owner.launchWidgetLoad(
                scope = scope,
                slotIndex = slotIndex,
                widget = widgetRequest.copy(
                    isPrefetchable = false,
                    isPrimary = widgetRequest.isPrimary,
                    showInitialLoading = widgetRequest.showInitialLoading,
                ),
                forceRefresh = forceRefresh,
            )
        }
    }
}

/** Loads [widget] into its dashboard slot [slotIndex], in [scope]. */
internal fun DashboardViewModel.launchWidgetLoad(
    scope: CoroutineScope,
    slotIndex: Int,
    widget: DashboardWidget,
    forceRefresh: Boolean,
) {
    // The loader gets the launched coroutine's own scope, so its item jobs and follow-up load run
    // as children of this launch.
    scope.launch { WidgetLoader(this@launchWidgetLoad, widget, slotIndex, forceRefresh).run(this) }
}
