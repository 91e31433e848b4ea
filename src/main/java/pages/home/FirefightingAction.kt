package pages.home

import app.firefighting.FirefightingProductSummaryModel
import app.util3.AppUtils
import app.easteregg.ViewModelEffectCoroutine
import util.TextUtils2
import app.ui.ViewModelTasks
import firefighting.jobs.EmergencyRoomLoadSnapshot
import app.files.model.BottomSheetOption
import pages.ppinfo.ActionDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import viewmodels.base.BaseViewModel
import viewmodels.firefighting.FirefightingViewModel

/**
 * Runs one action for a product, picked by kind: 0 toggles the favorite, 1 offers the portal
 * sheet, 2 and 3 load the document or image, and any other value reloads contacts.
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
                // The toggle direction comes from favoriteIds, but the set that gets updated is
                // baseState.
                val shouldFavorite = productId !in viewModel.favoriteIds.value
                val favorites = viewModel.baseState

                val product = viewModel.productsByKey.value[productId] ?: return

                // The pending intent is recorded before the early return, so removals are recorded
                // too.
                viewModel.pendingJobs2[productId] = shouldFavorite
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
                viewModel.loadDocument(product)
                viewModel.loadImage(product)
                viewModel.loadPhoto(product)
                // Contacts are loaded with isNew only when the id was not already present, so a
                // concurrent duplicate add skips it.
                if (productId !in currentFavorites) {
                    viewModel.loadContact(product, isNew = true)
                }
            }

            1 -> {
                val productUrl = item.productUrl
                // A null or blank URL shows no sheet.
                if (productUrl == null || productUrl.isBlank()) return

                BaseViewModel.launchIo(
                    viewModel = viewModel,
                    block = ViewModelEffectCoroutine(
                        viewModel,
                        item,
                        BottomSheetOption(
                            title = "Открыть в Contoso Portal",
                            image = "ic_business_size_24_style_fill",
                            action = ActionDispatcher(
                                kind = 29,
                                viewModel = viewModel,
                                arg = productUrl
                            )
                        ),
                        null,
                        7
                    )
                )
            }

            2 -> {
                val product = viewModel.productsByKey.value[item.id] ?: return
                viewModel.loadDocument(product)
            }

            3 -> {
                val product = viewModel.productsByKey.value[item.id] ?: return
                viewModel.loadImage(product)
            }

            else -> {
                val itemId = item.id
                val contactLoadState = viewModel.contactLoadState
                val roomIncidentNumber =
                    TextUtils2.normalize(viewModel.productsByKey.value[itemId]?.rootIncidentNumber) ?: return
                val expectedGeneration = contactLoadState.value.generation

                // The job is created lazily so it cannot run until it is registered in the
                // snapshot. A job that loses the race is cancelled before it ever runs.
                val job = AppUtils.coroutineScope(viewModel.scopeOwner).launch(
                    Dispatchers.IO,
                    CoroutineStart.LAZY,
                    ViewModelTasks(viewModel, itemId, roomIncidentNumber, expectedGeneration, null, 5)
                )

                var snapshot: EmergencyRoomLoadSnapshot
                do {
                    snapshot = contactLoadState.value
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
                        val nextState = existingState.copy(isLoading = true, error = null)
                        nextSnapshot = snapshot.copy(
                            states = snapshot.states + (itemId to nextState),
                            jobs = snapshot.jobs - itemId,
                            entryJobs = snapshot.entryJobs + (itemId to job)
                        )
                    }
                } while (!contactLoadState.compareAndSet(snapshot, nextSnapshot))

                // Only the job registered in the snapshot is started; otherwise it is dropped.
                if (contactLoadState.value.entryJobs[itemId] == job) {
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
