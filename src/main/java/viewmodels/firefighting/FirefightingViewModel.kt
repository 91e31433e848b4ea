/*
 * Pages firefighting product summaries through the form-searchable base class. On request, it also
 * loads four kinds of per-product detail into separate snapshot flows. fetchPage records the
 * calling coroutine's job as current, and loadPage builds the request, calls the API and merges
 * the rows into itemsById only while that job is still current. The outcome feeds isRefreshing,
 * resolveUiState and defaultState. Each detail loader creates a lazy IO job, reserves the item in
 * its snapshot with one update, then starts the job if the reservation holds or cancels it if not.
 * Results are written back on the main dispatcher only while the captured generation and the
 * stored job still match.
 */
package viewmodels.firefighting

import androidx.lifecycle.viewModelScope
import app.navigation.types.AlertConfig
import form.FormSearchableRequest
import analysis.AlertLevel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import app.data.response.FilterAction
import firefighting.jobs.AffectedProductLoadSnapshot
import firefighting.jobs.AnalysisLoadSnapshot
import firefighting.jobs.EmergencyRoomLoadSnapshot
import firefighting.jobs.IncidentLoadSnapshot
import mappers.toIncidentWithProducts
import mappers.toSummaryModel
import app.firefighting.FirefightingAffectedProductsState
import app.firefighting.FirefightingAnalysisState
import app.firefighting.FirefightingEmergencyRoomState
import app.firefighting.FirefightingIncidentsState
import app.firefighting.FirefightingIncidentSummaryModel
import app.firefighting.FirefightingProductSummaryModel
import app.forms.FormState
import app.forms.ListQuery
import app.ui.LinkHandler
import app.ui.ServiceDeskRepository
import app.sheets.ContentStateHolder
import app.sheets.FailedState
import app.sheets.InfoItem
import app.sheets.ViewState
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

/**
 * This view model pages product summaries and separately loads, for each item, its affected
 * products, incident groups, analysis hint and emergency room.
 * Each of the four loaders has its own generation, job map and limiter.
 */
class FirefightingViewModel : FormSearchableViewModel<FirefightingProductSummaryModel>() {

    /**
     * Set when the latest current page fetch failed. loadPage clears it at the start of each load,
     * and defaultState reads it to choose the failure message for an empty list.
     */
    private var loadFailed = false

    /**
     * Raised by onPause and lowered by onDisappear. onDestroy consumes it with a compare-and-set,
     * so a pause that is not followed by a disappear leads to one extra render with the Resume
     * reason.
     */
    private val refreshRequested = MutableStateFlow(false)
    /**
     * Holds the jobs of first-page fetches that are not pulls. fetchPage adds and removes them,
     * and isRefreshing reads only whether the set is empty.
     */
    private val activeJobs = MutableStateFlow<Set<Job>>(emptySet())
    /**
     * Holds the job of the most recent fetchPage call. loadPage and fetchPage compare against it
     * by identity, so a page from an older, overtaken fetch neither changes itemsById nor sets
     * loadFailed.
     */
    private val currentJob = MutableStateFlow<Job?>(null)
    /**
     * Holds loaded product summaries keyed by id. A first page (offset 0) replaces the whole map,
     * and later pages are merged in, with a repeated id taking the newer row.
     * isEmergencyRoomRequestCurrent reads it to check an item's current incident number.
     */
    val itemsById =
        MutableStateFlow<Map<String, FirefightingProductSummaryModel>>(emptyMap())
    /** The ids of the products whose cards are open (FirefightingAction kind 0 toggles them). */
    val selectedIds = createState(emptySet<String>())
    private val requestCache = LinkedHashMap<String, Any>()

    /**
     * True only while a non-pull first-page fetch runs and rows are already shown. A reload over a
     * filled list therefore shows as refreshing, while the first load into an empty list does not.
     * state takes part only so that the result is evaluated again when it changes.
     */
    val isRefreshing: StateFlow<Boolean> = combine(
        activeJobs,
        state,
        itemsState
    ) { jobs, _, items ->
        jobs.isNotEmpty() && items.isNotEmpty()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    /**
     * Exposes the screen state only while the list has no rows, and null as soon as any row is
     * present.
     */
    val emptyState: StateFlow<ViewState?> = combine(
        state,
        itemsState
    ) { state, items ->
        if (items.isEmpty()) state else null
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val selectedIdsState = selectedIds.asStateFlow()

    val affectedProductsLoadState = MutableStateFlow(AffectedProductLoadSnapshot())
    /**
     * At most three affected-products fetches hold a permit at once. Later jobs suspend here
     * until a permit frees up, and the other loaders follow the same rule.
     */
    val affectedProductsLimiter = Semaphore(3)
    /**
     * Each of the four states flows projects its snapshot to the per-item map. They start eagerly,
     * so the latest map can be read at once without a collector.
     */
    val affectedProductsStates = affectedProductsLoadState
        .map { it.states }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    val incidentsLoadState = MutableStateFlow(IncidentLoadSnapshot())
    val incidentsLimiter = Semaphore(3)
    val incidentsStates = incidentsLoadState
        .map { it.states }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    val analysisLoadState = MutableStateFlow(AnalysisLoadSnapshot())
    val analysisLimiter = Semaphore(3)
    val analysisStates = analysisLoadState
        .map { it.states }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    val emergencyRoomLoadState = MutableStateFlow(EmergencyRoomLoadSnapshot())
    private val emergencyRoomLimiter = Semaphore(3)
    val emergencyRoomStates = emergencyRoomLoadState
        .map { it.states }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Loads one page for fetchPage: it sizes the request, calls the product API, maps the rows and
     * merges them into itemsById if job is still current. The returned FormState carries the empty
     * screens, title and rows whether or not the merge happened.
     */
    private suspend fun loadPage(
        locator: ServiceLocator,
        query: ListQuery,
        job: Job
    ): FormState {
        // Cleared on the main dispatcher before the request, so a failure flag from an earlier
        // fetch does not outlive a new attempt.
        withContext(Dispatchers.Main.immediate) {
            loadFailed = false
        }

        // A plain first-page reload asks for at least as many rows as are already shown
        val screen = query.filterType
        // Example: with 25 rows shown, a reload at offset 0 with no Filter, Search or Tab reason
        // asks for 25 rows. With 4 shown it asks for 10, and any later page or a filter, search or
        // tab change also asks for 10.
        val pageSize = if (
            query.offset <= 0 &&
            screen != FilterAction.Filter &&
            screen != FilterAction.Search &&
            screen != FilterAction.Tab
        ) {
            maxOf(10, getCurrentItems().size)
        } else {
            10
        }
        // The chosen size is written back into the query, so the caller sees the limit that was
        // actually requested.
        query.limit = pageSize

        val searchText = query.search
        val filters = query.filters
        // A blank search text and an empty filter list are sent as null rather than as empty
        // values.
        val request = FormSearchableRequest(
            offset = query.offset,
            limit = pageSize,
            group = query.group,
            searchQuery = if (searchText.isNotBlank()) searchText else null,
            filters = if (filters.isNotEmpty()) filters else null
        )

        // The second argument is true only when the fetch comes from a Pull.
        val response = locator.api.apiClient.getFirefightingProducts(
            request,
            query.filterType == FilterAction.Pull
        )
        // A response without a snapshot is turned into a thrown error, so nothing is merged and
        // the page load counts as failed.
        if (!response.hasSnapshot) {
            throw IllegalStateException("A Firefighting product response did not contain a snapshot")
        }

        // Each API item is mapped to a summary model, and the rows keep the response order.
        val items = response.items.map { it.toSummaryModel() }
        val page = FormState(
            primary = response.emptyScreen,
            secondary = response.focusSearchEmptyScreen,
            label = response.title,
            items = items
        )

        // The check and merge run on the main dispatcher. A job replaced by a newer fetchPage in
        // the meantime leaves itemsById untouched, though its page is still returned.
        withContext(Dispatchers.Main.immediate) {
            if (currentJob.value === job) {
                itemsById.update { current ->
                    val loaded = items.associateBy { it.id }
                    // Example: a map holding a and b, then offset 0 returning c, gives just c.
                    // Offset 10 returning b and c gives a, b and c, with b updated.
                    if (query.offset == 0) loaded else current + loaded
                }
            }
        }
        return page
    }

    // True while the given entry job still owns the room and the item keeps the same incident number
    fun isEmergencyRoomRequestCurrent(
        itemId: String,
        incidentNumber: String,
        token: Int,
        job: Job
    ): Boolean {
        // Reads the live snapshot rather than a copy handed to an update lambda, so it reflects
        // the state at the moment of the call.
        val state = emergencyRoomLoadState.value
        // Both tests are needed. The generation must equal the token captured when the load began,
        // and the refresh-job map must hold this very job object, compared by identity.
        if (state.generation == token && state.entryJobs[itemId] === job) {
            val room = state.states[itemId]
            if (room != null && room.isAvailable) {
                val item = itemsById.value[itemId]
                // The item's number is normalized the same way as the requested one, so "  42 "
                // and "42" match. An item missing from itemsById gives null and fails the check.
                if (normalizeIncidentNumber(item?.rootIncidentNumber) == incidentNumber) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Keeps the list on screen when a reload fails. For any reason other than Search, Filter or
     * Tab, a failed state is replaced by the filled content state as long as rows are shown.
     * Example: a pull that fails with 20 rows shown yields the filled state, while a failed search
     * yields the failure state.
     */
    override fun resolveUiState(
        reason: FilterAction
    ): ViewState {
        val resolvedState = super.resolveUiState(reason)

        val shouldKeepCurrentItems = reason != FilterAction.Search &&
                reason != FilterAction.Filter &&
                reason != FilterAction.Tab

        if (
            resolvedState is FailedState &&
            shouldKeepCurrentItems &&
            getCurrentItems().isNotEmpty()
        ) {
            return ContentStateHolder.filled
        }

        return resolvedState
    }

    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        query: ListQuery
    ): FormState {
        // The caller's own coroutine job identifies this fetch. It becomes current before any
        // network work, so any later fetchPage call overtakes it.
        val requestJob = currentCoroutineContext().job

        withContext(Dispatchers.Main.immediate) {
            currentJob.value = requestJob
        }

        // Pulls and later pages are left out, so only first-page reloads turn isRefreshing on.
        if (query.offset == 0 && query.filterType != FilterAction.Pull) {
            activeJobs.update { it + requestJob }
        }

        var page = FormState()
        // A failing pull reports through a toast-level alert, while other fetches use the default
        // alert configuration.
        val failureOptions = if (query.filterType == FilterAction.Pull) {
            AlertConfig().apply {
                level = AlertLevel.Toast
            }
        } else {
            AlertConfig()
        }

        val result = runWithState(failureOptions) { requestLocator ->
            page = loadPage(requestLocator, query, requestJob)
        }
        // The flag is set only for a fetch that was neither cancelled nor overtaken, so a stale
        // failure cannot show the empty-list error over a newer load.
        if (!result.isSuccess() && requestJob.isActive && currentJob.value === requestJob) {
            loadFailed = true
        }

        // Removed whether or not the load succeeded, and a fetch that was never added is
        // unaffected. On failure the empty default FormState is returned.
        activeJobs.update { it - requestJob }
        return page
    }

    /**
     * Shows the failure info item only when nothing is loading, the last current fetch failed and
     * no rows are shown. Every other case defers to the base default state.
     */
    override fun defaultState(): ViewState {
        return if (isLoading.value || !loadFailed || getCurrentItems().isNotEmpty()) {
            super.defaultState()
        } else {
            InfoItem(
                title = "Не удалось загрузить аварии",
                description = "Обновите список, чтобы повторить попытку"
            )
        }
    }

    override suspend fun renderState(reason: FilterAction, transition: AlertConfig?) {
        withContext(Dispatchers.Main.immediate) {
            // The passed alert options are ignored. Rendering always uses the default AlertConfig
            // on the main dispatcher.
            super.renderState(reason, AlertConfig())
        }
    }

    /**
     * Lowered on disappear, so a later onDestroy does not render again.
     */
    override fun onDisappear() {
        refreshRequested.value = false
        super.onDisappear()
    }

    /**
     * Raised on pause. onDestroy renders with the Resume reason only if it is still raised.
     */
    override fun onPause() {
        refreshRequested.value = true
        super.onPause()
    }

    /**
     * Fetches the screen configuration from the locator's incidents service at a fixed path and
     * applies it.
     */
    override suspend fun fetchAll(
        serviceLocator: ServiceLocator
    ) {
        val incidents = serviceLocator.incidents
        val configuration = incidents.fetchConfiguration("/firefighting/products/configuration")

        applyConfig(configuration)
    }

    /**
     * Runs the base teardown first, then at most one render depending on the pause flag.
     */
    override suspend fun onDestroy() {
        super.onDestroy()
        // The compare-and-set both tests and clears the flag, so at most one Resume render follows
        // each pause.
        if (refreshRequested.compareAndSet(true, false)) {
            renderState(FilterAction.Resume, null)
        }
    }

    /**
     * Loads the affected products of one item from its own URL, and a missing or blank URL does
     * nothing. No request starts when the item is already loading, has failed in this generation,
     * or the generation changed after the call began.
     */
    fun loadAffectedProducts(
        item: FirefightingProductSummaryModel
    ) {
        val filePath = item.affectedProductsUrl?.takeIf(
            String::isNotBlank
        ) ?: return

        val itemId = item.id
        // The generation captured here is compared again at reservation and at completion, so a
        // reset in between discards this load.
        val resetToken = affectedProductsLoadState.value.generation

        // Started lazily, so no request runs until the reservation below succeeds. A duplicate
        // call leaves its own job unstarted and then cancels it.
        val job = viewModelScope.launch(
            context = Dispatchers.IO,
            start = CoroutineStart.LAZY
        ) {
            // The snapshot stores this job object, so the callbacks can tell by identity whether
            // they still own the item.
            val loadJob = coroutineContext.job
            affectedProductsLimiter.withPermit {
                requestResult(
                    onSuccess = { payload ->
                        withContext(Dispatchers.Main.immediate) {
                            // A matching result replaces the item's entry and releases its job
                            // slot. If the generation moved or another job took the item, the
                            // payload is dropped.
                            affectedProductsLoadState.update { state ->
                                if (
                                    state.generation == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        states = state.states + (
                                            itemId to payload
                                            )
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                    },
                    onFailure = { failure ->
                        withContext(Dispatchers.Main.immediate) {
                            affectedProductsLoadState.update { state ->
                                if (
                                    state.generation == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    // A failure stores an error entry that keeps the source
                                    // product and adds the id to freshIds, so later calls in this
                                    // generation do not retry it. A success adds nothing to
                                    // freshIds, so a later call fetches again while the loaded
                                    // entry stays visible.
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        freshIds = state.freshIds + itemId,
                                        states = state.states + (
                                            itemId to FirefightingAffectedProductsState(
                                                hasError = true,
                                                sourceProduct = item
                                            )
                                            )
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                    }
                ) { locator ->
                    val response = locator.api.apiClient.getFirefightingAffectedProducts(filePath, FormSearchableRequest())
                    FirefightingAffectedProductsState(
                        items = response.items.map { it.toSummaryModel() },
                        isLoaded = true,
                        product = response.product?.toSummaryModel(),
                        sourceProduct = item
                    )
                }
            }
        }

        // Reserve the item for this job unless it is already loading or has failed
        affectedProductsLoadState.update { state ->
            if (
                state.generation == resetToken &&
                itemId !in state.jobs &&
                itemId !in state.freshIds
            ) {
                var affectedProducts = state.states
                val currentAffectedProducts = affectedProducts[itemId]
                // Affected products already loaded stay visible. Only a missing or unloaded
                // entry is replaced by an empty placeholder.
                if (currentAffectedProducts == null || !currentAffectedProducts.isLoaded) {
                    affectedProducts = affectedProducts + (
                        itemId to FirefightingAffectedProductsState()
                        )
                }
                state.copy(
                    states = affectedProducts,
                    jobs = state.jobs + (itemId to job)
                )
            } else {
                state
            }
        }

        // The job starts only if the reservation stored this exact job object. A concurrent caller
        // that won the slot makes this job the loser.
        if (affectedProductsLoadState.value.jobs[itemId] === job) {
            job.start()
            return
        }
        // Cancelling the unstarted lazy job means its block, permit wait and request never run.
        job.cancel()
    }

    fun loadEmergencyRoom(
        item: FirefightingProductSummaryModel,
        force: Boolean
    ) {
        // An item whose incident number is missing or blank after trimming has no room to load.
        val incidentNumber = normalizeIncidentNumber(item.rootIncidentNumber) ?: return

        val itemId = item.id
        // This token is checked at reservation, at completion and inside
        // isEmergencyRoomRequestCurrent.
        val resetToken = emergencyRoomLoadState.value.generation

        val job = viewModelScope.launch(
            context = Dispatchers.IO,
            start = CoroutineStart.LAZY
        ) {
            val loadJob = coroutineContext.job
            emergencyRoomLimiter.withPermit {
                requestResult(
                    onSuccess = { payload ->
                        withContext(Dispatchers.Main.immediate) {
                            // A result is also accepted when a refresh job owns this room, the
                            // room is loaded, and the normalized incident number is unchanged.
                            emergencyRoomLoadState.update { state ->
                                if (
                                    (state.generation == resetToken && state.jobs[itemId] === loadJob) ||
                                    isEmergencyRoomRequestCurrent(itemId, incidentNumber, resetToken, loadJob)
                                ) {
                                    // An accepted result replaces the room and drops the item from
                                    // jobs. The refresh-job map is left as it is, even when
                                    // acceptance came through isEmergencyRoomRequestCurrent.
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        states = state.states + (
                                            itemId to payload
                                            )
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                    },
                    onFailure = { failure ->
                        withContext(Dispatchers.Main.immediate) {
                            emergencyRoomLoadState.update { state ->
                                if (
                                    (state.generation == resetToken && state.jobs[itemId] === loadJob) ||
                                    isEmergencyRoomRequestCurrent(itemId, incidentNumber, resetToken, loadJob)
                                ) {
                                    // On failure the room entry keeps the incident number and
                                    // takes the failure message as its status label. Unlike the
                                    // other loaders, nothing is marked fresh, so a forced call can
                                    // retry it.
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        states = state.states + (
                                            itemId to FirefightingEmergencyRoomState(
                                                incidentNumber = incidentNumber,
                                                statusLabel = failure.message
                                            )
                                            )
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                    }
                ) { locator ->
                    val room = locator.api.apiClient.getEmergencyRoomStatus(incidentNumber)
                    // No answer means the incident has no emergency room to enter.
                    FirefightingEmergencyRoomState(
                        incidentNumber = incidentNumber,
                        isAvailable = room != null,
                        statusLabel = room?.statusLabel
                    )
                }
            }
        }

        // A stored room for a different incident counts as absent, so a changed number triggers a
        // load even without force. After a failure, the error entry has the same incident, so only
        // force retries it.
        emergencyRoomLoadState.update { state ->
            val currentRoom = state.states[itemId]
                ?.takeIf {
                    it.incidentNumber == incidentNumber
                }

            // The item is reserved only if neither a plain job nor a refresh job holds it. With
            // force, an existing room is fetched again.
            if (
                state.generation == resetToken &&
                itemId !in state.jobs &&
                itemId !in state.entryJobs &&
                (force || currentRoom == null)
            ) {
                var rooms = state.states
                // A loaded room stays shown during a forced reload. A placeholder is written
                // only when nothing is loaded and there is no earlier error text.
                if (currentRoom == null || !currentRoom.isAvailable) {
                    val error = currentRoom?.statusLabel
                    // Keep a previous error visible instead of a fresh placeholder
                    if (error == null || error.isBlank()) {
                        rooms = rooms + (
                            itemId to FirefightingEmergencyRoomState(
                                incidentNumber = incidentNumber,
                                isLoading = true
                            )
                            )
                    }
                }
                state.copy(
                    states = rooms,
                    jobs = state.jobs + (itemId to job)
                )
            } else {
                state
            }
        }

        // The same start-or-cancel rule as the other loaders: only the job the reservation stored
        // runs.
        if (emergencyRoomLoadState.value.jobs[itemId] === job) {
            job.start()
            return
        }
        job.cancel()
    }

    fun loadAnalysis(
        item: FirefightingProductSummaryModel
    ) {
        // The analysis URL must be present and not blank before the hint checks below apply.
        val filePath = item.generateHintUrl?.takeIf(
            String::isNotBlank
        ) ?: return

        // An analysis is fetched only when the product's hint exists and is enabled. A null or
        // false value skips the load.
        val hintResponse = item.hint ?: return
        if (hintResponse.enabled != true) return

        val itemId = item.id
        // A reset between this point and completion makes the reservation or the result be
        // ignored.
        val resetToken = analysisLoadState.value.generation

        val job = viewModelScope.launch(
            context = Dispatchers.IO,
            start = CoroutineStart.LAZY
        ) {
            val loadJob = coroutineContext.job
            analysisLimiter.withPermit {
                requestResult(
                    onSuccess = { payload ->
                        withContext(Dispatchers.Main.immediate) {
                            // Same acceptance rule as the other loaders: the generation must match
                            // and the stored job must be this one.
                            analysisLoadState.update { state ->
                                if (
                                    state.generation == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        states = state.states + (
                                            itemId to payload
                                            )
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                    },
                    onFailure = { failure ->
                        withContext(Dispatchers.Main.immediate) {
                            analysisLoadState.update { state ->
                                if (
                                    state.generation == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    // A failure, including a response that is not ready or has a
                                    // blank hint, records an error entry and marks the item fresh,
                                    // so it is not requested again in this generation.
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        freshIds = state.freshIds + itemId,
                                        states = state.states + (
                                            itemId to FirefightingAnalysisState(
                                                hasError = true
                                            )
                                            )
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                    }
                ) { locator ->
                    // A null answer, one that is not ready or one with a blank hint is a failure.
                    val hint = locator.api.apiClient.smartHintFromSn(filePath)
                        ?.takeIf { it.ready == true && !it.hint.isNullOrBlank() }
                        ?: error("Product analysis did not return a ready summary")
                    // The whole ready response is stored as the hint, and its ready flag is what
                    // the reservation step reads to keep an analysis visible.
                    FirefightingAnalysisState(hint = hint)
                }
            }
        }

        analysisLoadState.update { state ->
            if (
                state.generation == resetToken &&
                itemId !in state.jobs &&
                itemId !in state.freshIds
            ) {
                var analyses = state.states
                val currentAnalysis = analyses[itemId]
                // Any existing analysis is replaced by a placeholder unless its hint is already
                // ready.
                if (currentAnalysis?.hint?.ready != true) {
                    analyses = analyses + (
                        itemId to FirefightingAnalysisState(isLoading = true)
                        )
                }
                state.copy(
                    states = analyses,
                    jobs = state.jobs + (itemId to job)
                )
            } else {
                state
            }
        }

        if (analysisLoadState.value.jobs[itemId] === job) {
            job.start()
            return
        }
        job.cancel()
    }

    fun loadIncidents(
        item: FirefightingProductSummaryModel
    ) {
        val itemId = item.id
        // Captured before the URL check, so the empty path and the loading path compare against
        // the same generation.
        val resetToken = incidentsLoadState.value.generation
        val filePath = item.incidentGroupsUrl?.takeIf(
            String::isNotBlank
        )

        // Nothing to fetch: mark the item as done so it is not requested again
        if (filePath == null) {
            // Without a URL, the item gets an empty incidents state and joins freshIds, but only
            // if the generation has not moved.
            incidentsLoadState.update { state ->
                if (state.generation != resetToken) {
                    state
                } else {
                    state.copy(
                        states = state.states + (
                            itemId to FirefightingIncidentsState()
                            ),
                        freshIds = state.freshIds + itemId
                    )
                }
            }
            return
        }

        // Launched lazily like the other loaders, so nothing runs until the reservation below
        // holds.
        val job = viewModelScope.launch(
            context = Dispatchers.IO,
            start = CoroutineStart.LAZY
        ) {
            val loadJob = coroutineContext.job
            incidentsLimiter.withPermit {
                requestResult(
                    onSuccess = { payload ->
                        withContext(Dispatchers.Main.immediate) {
                            incidentsLoadState.update { state ->
                                if (
                                    state.generation == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        states = state.states + (
                                            itemId to payload
                                            )
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                    },
                    onFailure = { failure ->
                        withContext(Dispatchers.Main.immediate) {
                            incidentsLoadState.update { state ->
                                if (
                                    state.generation == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    // A failure records an error entry and marks the item fresh,
                                    // so only a generation change allows another attempt.
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        freshIds = state.freshIds + itemId,
                                        states = state.states + (
                                            itemId to FirefightingIncidentsState(
                                                hasError = true
                                            )
                                            )
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                    }
                ) { locator ->
                    val response = locator.api.apiClient.getFirefightingIncidentGroups(
                        filePath,
                        FormSearchableRequest(offset = 0, limit = 100)
                    )
                    // Only the first 100 groups are requested, from offset 0. A successful load
                    // marks the entry as loaded and keeps the response's count beside the mapped
                    // groups.
                    FirefightingIncidentsState(
                        isLoaded = true,
                        groups = response.groups.map { it.toIncidentWithProducts() },
                        count = response.count
                    )
                }
            }
        }

        // Reserves the item under the same rules as the other loaders: a loaded entry stays, and a
        // missing or unloaded one becomes an empty placeholder.
        incidentsLoadState.update { state ->
            if (
                state.generation == resetToken &&
                itemId !in state.jobs &&
                itemId !in state.freshIds
            ) {
                // Incidents already loaded stay shown while they reload.
                var incidents = state.states
                val currentIncidents = incidents[itemId]
                if (currentIncidents == null || !currentIncidents.isLoaded) {
                    incidents = incidents + (
                        itemId to FirefightingIncidentsState()
                        )
                }
                state.copy(
                    states = incidents,
                    jobs = state.jobs + (itemId to job)
                )
            } else {
                state
            }
        }

        if (incidentsLoadState.value.jobs[itemId] === job) {
            job.start()
            return
        }
        job.cancel()
    }

    /** Opens a product's, incident's or analysis's link: a screen of the app when it maps to one. */
    fun openLink(url: String?) {
        // A null or blank link does nothing, so openProduct and openIncident have no effect when
        // the model's tap URL is missing.
        if (url.isNullOrBlank()) return
        viewModelScope.launch {
            // Runs as a request of this view model on its scope. The locator's link handler is
            // cast to LinkHandler, so a handler of another type makes the request fail.
            runWithState { locator -> (locator.linkHandler as LinkHandler).handleLink(url, null, true) }
        }
    }

    /**
     * openProduct, openIncident and openAnalysisLink all pass their link through openLink, sharing
     * its blank check.
     */
    fun openProduct(product: FirefightingProductSummaryModel) = openLink(product.tapUrl)

    fun openIncident(incident: FirefightingIncidentSummaryModel) = openLink(incident.tapUrl)

    fun openAnalysisLink(link: String) = openLink(link)

    // The incident number an emergency room is keyed by: trimmed, null when blank.
    fun normalizeIncidentNumber(number: String?): String? = number?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Runs block as a request of this view model and hands its value to onSuccess, or its failure
     * to onFailure.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> requestResult(
        onSuccess: suspend (T) -> Unit,
        onFailure: suspend (Throwable) -> Unit,
        block: suspend (ServiceLocator) -> T
    ) {
        // Holds the block's result outside the lambda, since only the error of the runWithState
        // result is read here.
        var value: Any? = null
        val result = runWithState(AlertConfig()) { locator -> value = block(locator) }
        val error = result.error
        // A null error counts as success, and the stored value is cast to T without a check. Each
        // loader's onSuccess and onFailure then apply their own generation and job checks.
        if (error == null) onSuccess(value as T) else onFailure(error)
    }
}
