package pages.home

import app.firefighting.FirefightingProductSummaryModel
import androidx.lifecycle.viewModelScope
import app.navigation.types.AlertConfig
import firefighting.jobs.EmergencyRoomLoadSnapshot
import firefighting.jobs.SyncPageCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import viewmodels.firefighting.FirefightingViewModel

/**
 * Runs one action for a product, picked by kind: 0 opens or closes its card (loading what the card
 * shows), 1 opens the product in the portal, 2 and 3 load the affected products or incidents, and
 * any other value enters the root incident's emergency room.
 */
class FirefightingAction(
    private val viewModel: FirefightingViewModel,
    private val item: FirefightingProductSummaryModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val productId = item.id
                // The toggle direction and the set that gets updated are the open cards' ids.
                val shouldFavorite = productId !in viewModel.selectedIds.value
                val favorites = viewModel.selectedIds

                val product = viewModel.itemsById.value[productId] ?: return

                if (!shouldFavorite) {
                    favorites.update { it - productId }
                    return
                }
                // currentFavorites ends up as the set just before the winning compare-and-set,
                // which shows whether this call was the one that added the id.
                var currentFavorites: Set<String>
                do {
                    currentFavorites = favorites.value
                } while (!favorites.compareAndSet(currentFavorites, currentFavorites + productId))
                viewModel.loadAffectedProducts(product)
                viewModel.loadIncidents(product)
                viewModel.loadAnalysis(product)
                // The room is loaded with force only when the id was not already present, so a
                // concurrent duplicate add skips it.
                if (productId !in currentFavorites) {
                    viewModel.loadEmergencyRoom(product, force = true)
                }
            }

            1 -> {
                val productUrl = item.productUrl
                // A null or blank URL shows no sheet.
                if (productUrl == null || productUrl.isBlank()) return

                viewModel.openLink(productUrl)
            }

            2 -> {
                val product = viewModel.itemsById.value[item.id] ?: return
                viewModel.loadAffectedProducts(product)
            }

            3 -> {
                val product = viewModel.itemsById.value[item.id] ?: return
                viewModel.loadIncidents(product)
            }

            else -> {
                val itemId = item.id
                val emergencyRoomLoadState = viewModel.emergencyRoomLoadState
                val roomIncidentNumber =
                    viewModel.normalizeIncidentNumber(viewModel.itemsById.value[itemId]?.rootIncidentNumber) ?: return
                val expectedGeneration = emergencyRoomLoadState.value.generation

                // The job is created lazily so it cannot run until it is registered in the
                // snapshot. A job that loses the race is cancelled before it ever runs.
                val job = viewModel.viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
                    val entryJob = coroutineContext.job
                    viewModel.runWithState(AlertConfig()) { locator ->
                        SyncPageCoroutine(viewModel, itemId, roomIncidentNumber, expectedGeneration, entryJob, locator, roomIncidentNumber)
                    }
                    // The room is entered: it stays shown as entered until the card loads it again
                    emergencyRoomLoadState.update { state ->
                        val room = state.states[itemId]
                        if (state.entryJobs[itemId] !== entryJob || room == null) state else state.copy(
                            states = state.states + (itemId to room.copy(isLoading = false, isEntering = true)),
                            entryJobs = state.entryJobs - itemId
                        )
                    }
                }

                var snapshot: EmergencyRoomLoadSnapshot
                do {
                    snapshot = emergencyRoomLoadState.value
                    var nextSnapshot = snapshot
                    val existingState = snapshot.states[itemId]
                    // Entry is replaced only if the generation is unchanged, no entry job is
                    // pending, and a state exists with the same incident number and is available.
                    // Otherwise nextSnapshot equals snapshot and the compare-and-set leaves the
                    // state as it was.
                    if (snapshot.generation == expectedGeneration &&
                        itemId !in snapshot.entryJobs &&
                        existingState != null &&
                        existingState.incidentNumber == roomIncidentNumber &&
                        existingState.isAvailable
                    ) {
                        val nextState = existingState.copy(isLoading = true)
                        nextSnapshot = snapshot.copy(
                            states = snapshot.states + (itemId to nextState),
                            jobs = snapshot.jobs - itemId,
                            entryJobs = snapshot.entryJobs + (itemId to job)
                        )
                    }
                } while (!emergencyRoomLoadState.compareAndSet(snapshot, nextSnapshot))

                // Only the job registered in the snapshot is started; otherwise it is dropped.
                if (emergencyRoomLoadState.value.entryJobs[itemId] == job) {
                    // The old job from snapshot.jobs was removed by the update, so it is cancelled
                    // here.
                    snapshot.jobs[itemId]?.cancel()
                    job.start()
                } else {
                    job.cancel()
                }
            }
        }
    }
}
