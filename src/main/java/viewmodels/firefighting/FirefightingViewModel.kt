package viewmodels.firefighting

import alerts.FailureOptions
import form.FormSearchableRequest
import analysis.AlertLevel
import hosts.ApiHost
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
import form.FormEmptyScreen
import firefighting.jobs.AffectedProductLoadSnapshot
import firefighting.jobs.AnalysisLoadSnapshot
import firefighting.jobs.EmergencyRoomLoadSnapshot
import firefighting.jobs.IncidentLoadSnapshot
import mappers.toModel
import app.firefighting.FirefightingAffectedProductsState
import app.firefighting.FirefightingAnalysisState
import app.firefighting.FirefightingEmergencyRoomState
import app.firefighting.FirefightingIncidentsState
import app.firefighting.FirefightingProductSummaryModel
import app.forms.ListQuery
import paging.PageResult
import phones.normalizePhone
import app.ui.ServiceDeskRepository
import app.sheets.FailedState
import app.sheets.InfoItem
import app.sheets.ViewState
import strings.hasText
import unnamed.ServiceLocator
import urls.buildUrl
import viewmodels.forms.FormSearchableViewModel

/**
 * This view model pages product summaries and separately loads a document, image, photo and
 * contact for each item. Each of the four loaders has its own token, job map and limiter.
 */
class FirefightingViewModel : FormSearchableViewModel<FirefightingProductSummaryModel>() {

    private var isLoading = false
    private var loadFailed = false

    private val refreshRequested = MutableStateFlow(false)
    private val activeJobs = MutableStateFlow<Set<Job>>(emptySet())
    private val currentJob = MutableStateFlow<Job?>(null)
    private val itemsById =
        MutableStateFlow<Map<String, FirefightingProductSummaryModel>>(emptyMap())
    private val selectedIds = createStateFlow(emptySet<String>())
    private val requestCache = LinkedHashMap<String, Any>()

    /**
     * This is true only while a tracked load runs and rows are already shown. An empty list
     * reports false here, and its state comes from emptyState instead.
     */
    val isRefreshing: StateFlow<Boolean> = combine(
        activeJobs,
        baseState,
        itemsState
    ) { jobs, _, items ->
        jobs.isNotEmpty() && items.isNotEmpty()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    /**
     * The base state is exposed only while the list is empty. Once rows exist, this is null.
     */
    val emptyState: StateFlow<ViewState?> = combine(
        baseState,
        itemsState
    ) { state, items ->
        if (items.isEmpty()) state else null
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val selectedIdsState = selectedIds.asStateFlow()

    private val documentLoadState = MutableStateFlow(AffectedProductLoadSnapshot())
    /**
     * At most three document fetches hold a permit at once. Further started jobs suspend here
     * until a permit frees up, and the other loaders follow the same rule.
     */
    private val documentLimiter = Semaphore(3)
    val documentStates = documentLoadState
        .map { it.documents }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val imageLoadState = MutableStateFlow(IncidentLoadSnapshot())
    private val imageLimiter = Semaphore(3)
    val imageStates = imageLoadState
        .map { it.images }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val photoLoadState = MutableStateFlow(AnalysisLoadSnapshot())
    private val photoLimiter = Semaphore(3)
    val photoStates = photoLoadState
        .map { it.photos }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val contactLoadState = MutableStateFlow(EmergencyRoomLoadSnapshot())
    private val contactLimiter = Semaphore(3)
    val contactStates = contactLoadState
        .map { it.contacts }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private suspend fun loadPage(
        locator: ServiceLocator,
        query: ListQuery,
        job: Job
    ): PageResult<FirefightingProductSummaryModel> {
        // loadFailed is reset on the main dispatcher, where defaultState reads it.
        withContext(Dispatchers.Main.immediate) {
            loadFailed = false
        }

        // A plain first-page reload asks for at least as many rows as are already shown
        val screen = query.screen
        // A first-page reload that is not a filter, search or tab change asks for max(10, shown
        // rows). For example, with 35 rows shown the request size is 35, so the reload replaces
        // all of them instead of cutting the list back to 10.
        val pageSize = if (
            query.page <= 0 &&
            screen != FormEmptyScreen.Filter &&
            screen != FormEmptyScreen.Search &&
            screen != FormEmptyScreen.Tab
        ) {
            maxOf(10, currentItems().size)
        } else {
            10
        }
        query.pageSize = pageSize

        val searchText = query.searchText
        val filters = query.filters
        val request = FormSearchableRequest(
            query.page,
            pageSize,
            query.sort,
            query.tab,
            if (hasText(searchText)) searchText else null,
            if (filters.isNotEmpty()) filters else null
        )

        val response = locator.repository.firefighting.fetchProducts(
            request,
            query.screen == FormEmptyScreen.Pull
        )
        // The throw turns a response without a snapshot into a failed load instead of an empty
        // page.
        if (!response.hasSnapshot) {
            throw IllegalStateException("A Firefighting product response did not contain a snapshot")
        }

        val items = response.products.map { it.toModel() }
        val page = PageResult(
            items = items,
            header = response.header,
            footer = response.footer,
            snapshotId = response.snapshotId
        )

        withContext(Dispatchers.Main.immediate) {
            // Only the latest fetchPage request writes items, so an older request that finishes
            // late cannot overwrite them.
            if (currentJob.value === job) {
                itemsById.update { current ->
                    val loaded = page.items.associateBy { it.id }
                    // Page 0 replaces the whole map. Later pages merge into it by id, and a
                    // repeated id keeps the newer item.
                    if (query.page == 0) loaded else current + loaded
                }
            }
        }
        return page
    }

    // True while the given refresh job still owns the contact and the item keeps the same phone
    private fun isContactRequestCurrent(
        itemId: String,
        phoneNumber: String,
        token: Int,
        job: Job
    ): Boolean {
        val state = contactLoadState.value
        if (state.token == token && state.refreshJobs[itemId] === job) {
            val contact = state.contacts[itemId]
            if (contact != null && contact.isLoaded) {
                val item = itemsById.value[itemId]
                if (normalizePhone(item?.contactPhone) == phoneNumber) {
                    return true
                }
            }
        }
        return false
    }

    override fun resolveUiState(
        screen: FormEmptyScreen?
    ): ViewState? {
        val resolvedState = super.resolveUiState(screen)

        val shouldKeepCurrentItems = screen != FormEmptyScreen.Search &&
                screen != FormEmptyScreen.Filter &&
                screen != FormEmptyScreen.Tab

        // When a reload that keeps the current rows fails, the rows stay visible as content
        // instead of an error screen. Search, filter and tab changes still show the failure.
        if (
            resolvedState is FailedState &&
            shouldKeepCurrentItems &&
            currentItems().isNotEmpty()
        ) {
            return ViewState.Content
        }

        return resolvedState
    }

    override suspend fun fetchPage(
        locator: ServiceLocator,
        query: ListQuery
    ): PageResult<FirefightingProductSummaryModel> {
        val requestJob = currentCoroutineContext().job

        // This request is marked current before loading, which stops older in-flight loads from
        // writing items or setting loadFailed.
        withContext(Dispatchers.Main.immediate) {
            currentJob.value = requestJob
        }

        // Only non-pull first-page loads count towards isRefreshing.
        if (query.page == 0 && query.screen != FormEmptyScreen.Pull) {
            activeJobs.update { it + requestJob }
        }

        // If the request fails, this stays an empty page and is returned as is.
        var page = PageResult<FirefightingProductSummaryModel>()
        // A pull-to-refresh failure is shown as a toast.
        val failureOptions = if (query.screen == FormEmptyScreen.Pull) {
            FailureOptions().apply {
                alertLevel = AlertLevel.Toast
            }
        } else {
            FailureOptions()
        }

        val result = request(failureOptions) { requestLocator ->
            page = loadPage(requestLocator, query, requestJob)
        }
        // A failure is recorded only for a request that is still active and still current.
        // Cancelled or superseded loads leave loadFailed untouched.
        if (!result.isSuccess && requestJob.isActive && currentJob.value === requestJob) {
            loadFailed = true
        }

        // The job is removed on success and on failure alike, so isRefreshing cannot get stuck.
        activeJobs.update { it - requestJob }
        return page
    }

    override fun defaultState(): ViewState? {
        // The error item appears only when no load is running, the last load failed and the list
        // is empty.
        return if (isLoading || !loadFailed || currentItems().isNotEmpty()) {
            super.defaultState()
        } else {
            InfoItem(
                title = "Не удалось загрузить аварии",
                description = "Обновите список, чтобы повторить попытку"
            )
        }
    }

    override suspend fun renderStateOnMain(screen: FormEmptyScreen?, error: FailureOptions?) {
        withContext(Dispatchers.Main.immediate) {
            // The passed error options are ignored. Rendering always uses default FailureOptions
            // on the main dispatcher.
            super.renderStateOnMain(screen, FailureOptions())
        }
    }

    override fun onDisappear() {
        refreshRequested.value = false
        super.onDisappear()
    }

    override fun onPause() {
        // Pausing marks a pending refresh. Disappearing clears it, so only a pause that was not
        // followed by a disappear leads to a Resume render on destroy.
        refreshRequested.value = true
        super.onPause()
    }

    override suspend fun fetchAll(
        locator: ServiceLocator
    ) {
        val api = locator.api
        val url = locator.buildUrl(ApiHost.Main, "/firefighting/products/configuration")
        // The cast throws ClassCastException if api is not a ServiceDeskRepository.
        val configuration = (api as ServiceDeskRepository).fetchConfiguration(url)

        applyConfiguration(configuration)
    }

    override suspend fun onDestroy() {
        super.onDestroy()
        // compareAndSet clears the flag as it reads it, so Resume is rendered at most once per
        // pause.
        if (refreshRequested.compareAndSet(true, false)) {
            renderStateOnMain(FormEmptyScreen.Resume)
        }
    }

    fun loadDocument(
        item: FirefightingProductSummaryModel
    ) {
        val filePath = item.productDocument?.takeIf(
            String::isNotBlank
        ) ?: return

        val itemId = item.id
        // The token is captured before launching. If the token changes later, every result and
        // reservation from this call becomes a no-op.
        val resetToken = documentLoadState.value.token

        // The job starts lazily so it can be registered in jobs before it runs. If the reservation
        // below fails, it is cancelled without ever fetching, and a fast result can never arrive
        // before its own registration.
        val job = viewModelScope.launch(
            context = Dispatchers.IO,
            start = CoroutineStart.LAZY
        ) {
            val loadJob = coroutineContext.job
            documentLimiter.withPermit {
                requestResult(
                    onSuccess = { payload ->
                        withContext(Dispatchers.Main.immediate) {
                            // A result is applied only while the token is unchanged and this job
                            // still owns the item. Otherwise it is discarded, so a superseded or
                            // reset load cannot overwrite newer state.
                            documentLoadState.update { state ->
                                if (
                                    state.token == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        documents = state.documents + (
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
                            documentLoadState.update { state ->
                                if (
                                    state.token == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    // A failed item goes into failures. The reservation skips
                                    // failed items, so later calls do not retry it while it stays
                                    // there.
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        failures = state.failures + itemId,
                                        documents = state.documents + (
                                            itemId to FirefightingAffectedProductsState(
                                                error = failure.message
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
                    locator.repository.firefighting.fetchDocument(filePath)
                }
            }
        }

        // Reserve the item for this job unless it is already loading or has failed
        documentLoadState.update { state ->
            if (
                state.token == resetToken &&
                itemId !in state.jobs &&
                itemId !in state.failures
            ) {
                var documents = state.documents
                val currentDocument = documents[itemId]
                // A document that is already loaded stays visible. Only a missing or unloaded
                // entry is replaced by an empty placeholder.
                if (currentDocument == null || !currentDocument.isLoaded) {
                    documents = documents + (
                        itemId to FirefightingAffectedProductsState()
                        )
                }
                state.copy(
                    documents = documents,
                    jobs = state.jobs + (itemId to job)
                )
            } else {
                state
            }
        }

        // Start only if this exact job won the reservation. Another call may already own the item,
        // or the token may have moved, in which case the unused job is dropped.
        if (documentLoadState.value.jobs[itemId] === job) {
            job.start()
            return
        }
        job.cancel()
    }

    fun loadContact(
        item: FirefightingProductSummaryModel,
        force: Boolean
    ) {
        val phoneNumber = normalizePhone(item.contactPhone) ?: return

        val itemId = item.id
        val resetToken = contactLoadState.value.token

        val job = viewModelScope.launch(
            context = Dispatchers.IO,
            start = CoroutineStart.LAZY
        ) {
            val loadJob = coroutineContext.job
            contactLimiter.withPermit {
                requestResult(
                    onSuccess = { payload ->
                        withContext(Dispatchers.Main.immediate) {
                            // A result is also accepted when a refresh job owns this contact, the
                            // contact is loaded, and the item still has the same normalized phone.
                            contactLoadState.update { state ->
                                if (
                                    (state.token == resetToken && state.jobs[itemId] === loadJob) ||
                                    isContactRequestCurrent(itemId, phoneNumber, resetToken, loadJob)
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        contacts = state.contacts + (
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
                            contactLoadState.update { state ->
                                if (
                                    (state.token == resetToken && state.jobs[itemId] === loadJob) ||
                                    isContactRequestCurrent(itemId, phoneNumber, resetToken, loadJob)
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        contacts = state.contacts + (
                                            itemId to FirefightingEmergencyRoomState(
                                                phoneNumber = phoneNumber,
                                                error = failure.message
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
                    locator.repository.firefighting.fetchContact(phoneNumber)
                }
            }
        }

        // A stored contact for a different phone counts as absent, so a changed number triggers a
        // load even without force. After a failure, the error entry has the same phone, so only
        // force retries it.
        contactLoadState.update { state ->
            val currentContact = state.contacts[itemId]
                ?.takeIf {
                    it.phoneNumber == phoneNumber
                }

            // The item is reserved only if neither a plain job nor a refresh job holds it. With
            // force, an existing contact is fetched again.
            if (
                state.token == resetToken &&
                itemId !in state.jobs &&
                itemId !in state.refreshJobs &&
                (force || currentContact == null)
            ) {
                var contacts = state.contacts
                // A loaded contact stays shown during a forced reload. A placeholder is written
                // only when nothing is loaded and there is no earlier error text.
                if (currentContact == null || !currentContact.isLoaded) {
                    val error = currentContact?.error
                    // Keep a previous error visible instead of a fresh placeholder
                    if (error == null || error.isBlank()) {
                        contacts = contacts + (
                            itemId to FirefightingEmergencyRoomState(
                                phoneNumber = phoneNumber
                            )
                            )
                    }
                }
                state.copy(
                    contacts = contacts,
                    jobs = state.jobs + (itemId to job)
                )
            } else {
                state
            }
        }

        if (contactLoadState.value.jobs[itemId] === job) {
            job.start()
            return
        }
        job.cancel()
    }

    fun loadPhoto(
        item: FirefightingProductSummaryModel
    ) {
        val filePath = item.sensorType?.takeIf(
            String::isNotBlank
        ) ?: return

        // A photo is fetched only when the analysis result exists and hasSensor is true. A null or
        // false value skips the load.
        val sensorPresenceResponse = item.analysisResult ?: return
        if (sensorPresenceResponse.hasSensor != true) return

        val itemId = item.id
        val resetToken = photoLoadState.value.token

        val job = viewModelScope.launch(
            context = Dispatchers.IO,
            start = CoroutineStart.LAZY
        ) {
            val loadJob = coroutineContext.job
            photoLimiter.withPermit {
                requestResult(
                    onSuccess = { payload ->
                        withContext(Dispatchers.Main.immediate) {
                            photoLoadState.update { state ->
                                if (
                                    state.token == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        photos = state.photos + (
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
                            photoLoadState.update { state ->
                                if (
                                    state.token == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        failures = state.failures + itemId,
                                        photos = state.photos + (
                                            itemId to FirefightingAnalysisState(
                                                error = failure.message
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
                    locator.repository.firefighting.fetchPhoto(filePath)
                }
            }
        }

        photoLoadState.update { state ->
            if (
                state.token == resetToken &&
                itemId !in state.jobs &&
                itemId !in state.failures
            ) {
                var photos = state.photos
                val currentPhoto = photos[itemId]
                // Any existing photo is replaced by a placeholder unless its result already has a
                // reading.
                if (currentPhoto?.result?.hasReading != true) {
                    photos = photos + (
                        itemId to FirefightingAnalysisState()
                        )
                }
                state.copy(
                    photos = photos,
                    jobs = state.jobs + (itemId to job)
                )
            } else {
                state
            }
        }

        if (photoLoadState.value.jobs[itemId] === job) {
            job.start()
            return
        }
        job.cancel()
    }

    fun loadImage(
        item: FirefightingProductSummaryModel
    ) {
        val itemId = item.id
        val resetToken = imageLoadState.value.token
        val filePath = item.sensorValue?.takeIf(
            String::isNotBlank
        )

        // Nothing to fetch: mark the item as done so it is not requested again
        if (filePath == null) {
            imageLoadState.update { state ->
                if (state.token != resetToken) {
                    state
                } else {
                    state.copy(
                        images = state.images + (
                            itemId to FirefightingIncidentsState()
                            ),
                        failures = state.failures + itemId
                    )
                }
            }
            return
        }

        val job = viewModelScope.launch(
            context = Dispatchers.IO,
            start = CoroutineStart.LAZY
        ) {
            val loadJob = coroutineContext.job
            imageLimiter.withPermit {
                requestResult(
                    onSuccess = { payload ->
                        withContext(Dispatchers.Main.immediate) {
                            imageLoadState.update { state ->
                                if (
                                    state.token == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        images = state.images + (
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
                            imageLoadState.update { state ->
                                if (
                                    state.token == resetToken &&
                                    state.jobs[itemId] === loadJob
                                ) {
                                    state.copy(
                                        jobs = state.jobs - itemId,
                                        failures = state.failures + itemId,
                                        images = state.images + (
                                            itemId to FirefightingIncidentsState(
                                                error = failure.message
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
                    locator.repository.firefighting.fetchImage(filePath)
                }
            }
        }

        imageLoadState.update { state ->
            if (
                state.token == resetToken &&
                itemId !in state.jobs &&
                itemId !in state.failures
            ) {
                var images = state.images
                val currentImage = images[itemId]
                if (currentImage == null || !currentImage.isLoaded) {
                    images = images + (
                        itemId to FirefightingIncidentsState()
                        )
                }
                state.copy(
                    images = images,
                    jobs = state.jobs + (itemId to job)
                )
            } else {
                state
            }
        }

        if (imageLoadState.value.jobs[itemId] === job) {
            job.start()
            return
        }
        job.cancel()
    }
}
