/*
 * Bridges the service locator's event bus, cache and notifications into HomeViewModel state. Each
 * observe method suspends in collect for as long as the bus flow runs, so observers meant to run
 * together need separate coroutines. Filter events either overwrite filteredRequest or record an
 * EventState. upsertWidget and loadRecentSearches rewrite filteredItems.
 */
package pages.home

import app.ui.PushRepository
import dashboard2.WidgetModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ServiceLocator
import unnamed.Serializers
import viewmodels.home.HomeViewModel

class HomeSearchCoroutine(
    private val viewModel: HomeViewModel
) {
    suspend fun observeEvents(sl: ServiceLocator) {
        sl.eventBus.flow.collect {
            it.process { some ->
                dsl(some) {
                    pushRequest {
                        viewModel.filteredRequest.update(OfflineMessage(it))
                    }
                    custom {
                        viewModel.updateContentRefresher()
                    }
                }
            }
        }
    }

    suspend fun observeFilters(sl: ServiceLocator) {
        sl.eventBus.flow.collect {
            it.processFilters {
                dsl(it) {
                    all {
                        viewModel.filteredRequest.update(ann)
                    }
                }
            }
        }
    }

    suspend fun observeFilterUpdates(sl: ServiceLocator) {
        sl.eventBus.flow.collect {
            it.processFilters {
                dsl(it) {
                    all {
                        // toMutableMap copies the map, so a new map is emitted; put replaces any
                        // earlier CollapseKeyboard entry.
                        viewModel.filters.mutableStates.update { state ->
                            state.toMutableMap().apply {
                                put(ActionEvent.CollapseKeyboard, EventState(ann))
                            }
                        }

                    }
                }
            }
        }
    }

    suspend fun observeNotifications(sl: ServiceLocator) {
        PushRepository.observeWith(sl.notification) {
        }
    }

    suspend fun upsertWidget(
        widget: WidgetModel
    ) = withContext(Dispatchers.Main) {
        viewModel.filteredItems.apply {
            update {
                it.merge {
                    // Matching uses ==, so an entry equal to widget is the one replaced.
                    onMatched { it == widget }
                    ifMatchedReplaceBy { widget }
                }
            }
        }
    }

    suspend fun loadRecentSearches(
        sl: ServiceLocator
    ) {
        sl.persistentCache.fetchAndDecode(
            key = "home-dashboard-recent-searches",
            serializer = Serializers.reviewSerializer
        )?.let {
            // A null or empty cache result leaves filteredItems unchanged.
            if (it.isNotEmpty()) {
                // Sorted ascending by referenceId with the first seven kept, so ten cached entries
                // leave the seven lowest ids.
                viewModel.filteredItems.value = it.sortedBy {
                    it.referenceId
                }.take(7)
            }
        }
    }
}
