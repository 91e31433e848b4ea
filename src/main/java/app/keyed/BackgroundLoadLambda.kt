/*
 * Runs one of four jobs in a coroutine scope, chosen by caseIndex, over untyped arguments. Case 0
 * starts an async TitleLambda for each approval action, and the default case starts an async
 * SuspendStateBlock for each home card; both return the Deferred list without awaiting it. Case 1
 * loads and styles a typeface for each font variant. Case 2 applies one loaded incidents page to a
 * FirefightingViewModel: it replaces or merges the items, prunes each per-item cache and cancels
 * that cache's old jobs, recomputes expansion, then starts per-item loads.
 */
package app.keyed

import android.content.Context
import android.graphics.Typeface
import app.approvals.models.ApprovalActionModel
import app.ui.SuspendStateBlock
import diagnostics.ErrorLog
import firefightingstate.DetailsLoadState
import firefightingstate.HintsLoadState
import firefightingstate.NotesLoadState
import firefightingstate.StatusLoadState
import fonts.FontCatalog
import homecards.HomeCard
import incidents.IncidentsRequest
import incidents.IncidentsResult
import java.io.Serializable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import tasks.TitleLambda
import text.MenuKt
import util.CoroutineContextHolder
import viewmodels.approvals.ApprovalsBottomSheetViewModel
import viewmodels.base.BaseViewModel
import viewmodels.firefighting.FirefightingViewModel
import viewmodels.home.HomeViewModel

/**
 * Each case casts arg0 to arg3 to its own types, so callers must pass the layout that their
 * caseIndex expects.
 */
class BackgroundLoadLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val caseIndex: Int
) {
    /**
     * Leaves arg0 null and shifts the list, model and serializable into arg1 to arg3, which is the
     * layout that case 0 and the default case read.
     */
    constructor(list: List<*>, model: BaseViewModel, serializable: Serializable, caseIndex: Int) :
        this(null, list, model, serializable, caseIndex)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> {
                val actions = arg1 as List<ApprovalActionModel>
                val model = arg2 as ApprovalsBottomSheetViewModel
                val arrayList = arg3 as ArrayList<Any?>
                actions.map { coroutineScope.async(block = TitleLambda(model, it, arrayList, null, 9)) }
            }
            1 -> {
                val catalog = arg0 as FontCatalog
                val context = arg1 as Context
                val familyName = arg2 as String
                val className = arg3 as String
                // A variant whose asset cannot be loaded is skipped and keeps its previous
                // typeface.
                for (variant in catalog.variants.values) {
                    val assetPath = MenuKt.concat(familyName, variant.fileName, className)
                    val rawTypeface = try {
                        Typeface.createFromAsset(context.assets, assetPath)
                    } catch (e: Exception) {
                        ErrorLog
                        continue
                    }
                    try {
                        // Matching is case-sensitive and maps to the Typeface style constants. For
                        // example, a style of "Bold Italic" gives 3, "Italic" gives 2, "Bold"
                        // gives 1, and "bold" or "Regular" gives 0.
                        var style = 0
                        val isItalic = variant.style.contains("Italic", ignoreCase = false)
                        val isBold = variant.style.contains("Bold", ignoreCase = false)
                        if (isItalic && isBold) {
                            style = 3
                        } else if (isItalic) {
                            style = 2
                        } else if (isBold) {
                            style = 1
                        }
                        // Derives a styled typeface only when the asset's own style differs. For
                        // example, an asset that loads as style 0 for a "Bold" variant becomes
                        // Typeface.create(raw, 1).
                        val finalTypeface = if (rawTypeface.style != style) {
                            Typeface.create(rawTypeface, style)
                        } else {
                            rawTypeface
                        }
                        variant.typeface = finalTypeface
                    } catch (e: Exception) {
                        ErrorLog
                    }
                }
                Unit
            }
            2 -> {
                // Throws CancellationException if the calling coroutine was cancelled, before any
                // view model state is touched.
                coroutineContext.ensureActive()
                val firefightingViewModel = arg0 as FirefightingViewModel
                val job = arg1 as Job
                val productsResponses = arg2 as IncidentsResult
                val responseState = arg3 as IncidentsRequest
                // The page is applied only if its job is still active and is the same instance as
                // the view model's activeJob. A result from a superseded request is flagged stale
                // instead.
                if (job.isActive && firefightingViewModel.activeJob.value === job) {
                    firefightingViewModel.loaded = true
                    // Offset 0 means a first page, so it replaces the whole map. Later pages are
                    // merged with plus, so a repeated id takes the newer item.
                    if (responseState.offset == 0) {
                        val productsMap = productsResponses.items.associateBy { it.id }
                        firefightingViewModel.itemsById.value = productsMap
                        // Drops the user's expansion choices for ids that are no longer present.
                        firefightingViewModel.expansionOverrides.keys.retainAll(productsMap.keys)

                        // Each cache keeps only the items still eligible for it; jobs of the old state are cancelled.
                        val withNotes = productsResponses.items
                            .filter { !it.notes.isNullOrBlank() }
                            .map { it.id }
                            .toSet()
                        // getAndUpdate publishes the new state, with the generation raised by one,
                        // and returns the previous state so that its jobs can be cancelled
                        // afterwards. Detail entries survive only for items with non-blank notes.
                        val previousDetails = firefightingViewModel.detailsState.getAndUpdate { state ->
                            DetailsLoadState(state.generation + 1, state.entries.filterKeys { key -> key in withNotes })
                        }
                        previousDetails.jobs.values.forEach { it.cancel() }

                        // Note entries survive for every id still present.
                        val allIds = productsResponses.items.map { it.id }.toSet()
                        val previousNotes = firefightingViewModel.notesState.getAndUpdate { state ->
                            NotesLoadState(state.generation + 1, state.entries.filterKeys { key -> key in allIds })
                        }
                        previousNotes.jobs.values.forEach { it.cancel() }

                        // Hint entries survive only where the hint is enabled and its text is
                        // non-blank.
                        val withHints = productsResponses.items
                            .filter { it.hint?.enabled == true && !it.hintText.isNullOrBlank() }
                            .map { it.id }
                            .toSet()
                        val previousHints = firefightingViewModel.hintsState.getAndUpdate { state ->
                            HintsLoadState(state.generation + 1, state.entries.filterKeys { key -> key in withHints })
                        }
                        previousHints.jobs.values.forEach { it.cancel() }

                        // Status entries survive only where the stored fingerprint equals the
                        // fingerprint of the item's current revision, looked up by id.
                        val fingerprints = productsResponses.items.associateBy(
                            { it.id },
                            { CoroutineContextHolder.fingerprint(it.revision) }
                        )
                        // Surviving entries have isLoading cleared, because the jobs that were
                        // loading them are cancelled below.
                        val previousStatus = firefightingViewModel.statusState.getAndUpdate { state ->
                            StatusLoadState(
                                state.generation + 1,
                                state.entries
                                    .filter { (key, value) -> value.fingerprint == fingerprints[key] }
                                    .mapValues { (_, value) ->
                                        if (value.isLoading) value.copy(isLoading = false) else value
                                    }
                            )
                        }
                        // Both the pending and the running status jobs of the old state are
                        // cancelled.
                        previousStatus.pendingJobs.values.forEach { it.cancel() }
                        previousStatus.jobs.values.forEach { it.cancel() }
                    } else {
                        firefightingViewModel.itemsById.update { current ->
                            current + productsResponses.items.associateBy { it.id }
                        }
                    }
                    val products = firefightingViewModel.itemsById.value
                    firefightingViewModel.expansionOverrides.keys.retainAll(products.keys)
                    // Small lists are expanded unless the user chose otherwise.
                    val expandByDefault = products.size <= 2
                    firefightingViewModel.expandedIds.value = products.keys.filterTo(LinkedHashSet()) {
                        firefightingViewModel.expansionOverrides[it] ?: expandByDefault
                    }
                    // Only items from this page are loaded. Details, notes and hints are loaded
                    // only for expanded items, while status is loaded for every item, with a flag
                    // that is true on the first page.
                    for (item in productsResponses.items) {
                        if (firefightingViewModel.expandedIds.value.contains(item.id)) {
                            firefightingViewModel.loadDetails(item)
                            firefightingViewModel.loadNotes(item)
                            firefightingViewModel.loadHints(item)
                        }
                        firefightingViewModel.loadStatus(item, responseState.offset == 0)
                    }
                } else {
                    // The result is marked stale and the view model is left unchanged.
                    productsResponses.stale = true
                }
                Unit
            }
            else -> {
                val list = arg1 as List<HomeCard>
                val homeViewModel = arg2 as HomeViewModel
                val query = arg3 as String
                // Each card gets its own async block sharing the same view model and query. The
                // Deferreds are returned unawaited.
                list.map { coroutineScope.async(block = SuspendStateBlock(homeViewModel, it, query, null, 10)) }
            }
        }
    }
}
