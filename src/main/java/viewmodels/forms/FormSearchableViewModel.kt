package viewmodels.forms

import animation.defaultTransition

import codec.Deserializer

import filters.FilterSelection

import json.JsonCodec

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import loading.LoadReason

import mapping.toButtons
import mapping.toEmptyState
import mapping.toFilterValue

import model.FilterOption
import model.SearchGroup
import model.SearchScreenConfig

import navigation.Route

import paging.Pager

import routing.findSearchTarget
import routing.hasSearchTarget

import scopes.scopeOf

import search.Entity
import search.LoadState
import search.PendingLoad
import search.SearchRequest
import search.SearchTarget

import sorting.sortItems

import state.BlockingState
import state.HintState
import state.NotFoundState
import state.ResultState
import app.sheets.ScreenState

import strings.hasContent

import transition.Transition

import unnamed.Session

import web.decodeUrlComponent

@Suppress("UNCHECKED_CAST")
abstract class FormSearchableViewModel<TModel : Entity>(
    route: Route? = null,
    val hasRecent: Boolean = false,
    saveFilters: Boolean = false,
    isPullRefreshEnabled: Boolean = true
) : FormFilterableViewModel(
    saveFilters,
    saveFilters && !hasSearchTarget(route)
) {

    var lastSelectedIndex: Int? = null
    var routeJob: Job? = null
    var selectedIndex: Int? = null
    var isFirstLoad = true
    val isBusy = MutableStateFlow(false)
    var currentRoute: SearchTarget? = findSearchTarget(route)
    var isRouteEntry: Boolean = hasSearchTarget(route)
    val loadMutex = Mutex()
    val defaultGroup = SearchGroup(id = "", label = "")
    val groupsByKey =
        createState(emptyMap<SearchGroup, List<TModel>>())
    val pendingJobs =
        LinkedHashMap<SearchGroup, PendingLoad>()
    val pageStates =
        createState(emptyMap<SearchGroup, LoadState>())
    val groupList = createState(emptyList<SearchGroup>())
    val titleFlow = createState("")
    val subtitleFlow = createState("")
    val searchPlaceholderFlow = createState("")
    val recentSearches =
        createState(emptyList<Any?>())
    val pageSize = 5
    /**
     * Paging reloads through reloadData, so it takes the same lock as the other loads.
     */
    val pagingSource = Pager(host) {
        reloadData()
    }
    val recentSearchesState: StateFlow<List<Any?>> = recentSearches.asStateFlow()

    // Initial query comes from the route's "search" parameter, if present.
    val searchQuery = createState(
        route?.let {
            try {
                it.params
                    .filter { param -> param.name == "search" }
                    .drop(0)
                    .firstOrNull()
                    ?.value
                    ?.let { value -> decodeUrlComponent(value) }
            } catch (e: Throwable) {
                println(e)
                null
            }
        } ?: ""
    )
    val titleState: StateFlow<String> = titleFlow.asStateFlow()
    val subtitleState: StateFlow<String> =
        subtitleFlow.asStateFlow()
    val searchPlaceholderState: StateFlow<String> =
        searchPlaceholderFlow.asStateFlow()
    val tabLabelsState: StateFlow<List<String>> =
        groupList
            .map { groups -> groups.map { it.label } }
            .stateIn(
                scopeOf(host),
                SharingStarted.Eagerly,
                emptyList()
            )
    val groupIndexFlow = createState(0)
    val subgroupsState: StateFlow<List<SearchGroup>> =
        combine(groupList, groupIndexFlow) { groups, index ->
            groups.getOrNull(index)?.children ?: emptyList()
        }.stateIn(
            scopeOf(host),
            SharingStarted.Eagerly,
            emptyList()
        )
    val itemIndexFlow = createState(0)
    /**
     * Recomputed on any page state or index change, because the load state depends on the current
     * group key.
     */
    val hasMoreState: StateFlow<Boolean> =
        combine(
            pageStates,
            groupIndexFlow,
            itemIndexFlow
        ) { _, _, _ ->
            getLoadState().hasMore
        }.stateIn(
            scopeOf(host),
            SharingStarted.Eagerly,
            true
        )
    val itemsState: StateFlow<List<TModel>> =
        combine(
            groupsByKey,
            groupIndexFlow,
            itemIndexFlow,
            screenState
        ) { _, _, _, _ ->
            getCurrentItems()
        }.stateIn(
            scopeOf(host),
            SharingStarted.Eagerly,
            emptyList()
        )
    val noticeState =
        combine(
            pageStates,
            groupIndexFlow,
            itemIndexFlow
        ) { _, _, _ ->
            getLoadState().notice
        }.stateIn(
            scopeOf(host),
            SharingStarted.Eagerly,
            null
        )
    val headerState =
        combine(
            pageStates,
            groupIndexFlow,
            itemIndexFlow
        ) { _, _, _ ->
            getLoadState().header
        }.stateIn(
            scopeOf(host),
            SharingStarted.Eagerly,
            null
        )
    val isSearchFocused = createState(false)
    val bannerState =
        combine(
            pageStates,
            groupIndexFlow,
            itemIndexFlow
        ) { _, _, _ ->
            getLoadState().banner
        }.stateIn(
            scopeOf(host),
            SharingStarted.Eagerly,
            null
        )
    /**
     * Pull-to-refresh is off while the search field is focused, regardless of the constructor
     * flag.
     */
    val refreshEnabledState: StateFlow<Boolean> =
        combine(
            isSearchFocused,
            screenState
        ) { focused, _ ->
            isPullRefreshEnabled && !focused
        }.stateIn(
            scopeOf(host),
            SharingStarted.Eagerly,
            true
        )

    /**
     * Each collector gets the current StateFlow value immediately, so every one of them starts a
     * load as soon as it is launched. With a route, the route path loads; without one, tryRefresh
     * does.
     */
    init {
        if (hasRecent) {
            launchIo {
                isSearchFocused.collect {
                    renderState(LoadReason.Return, defaultTransition())
                }
            }
        }
        launchIo {
            searchQuery.collect {
                refreshSearch()
            }
        }
        launchIo {
            filterState.collect {
                refreshSearch()
            }
        }
        launchIo {
            groupIndexFlow.collect {
                refreshSearch()
            }
        }
        launchIo {
            if (route != null) {
                syncRoute()
            }
        }
        launchIo {
            if (route == null) {
                tryRefresh()
            }
        }
        launchIo {
            itemIndexFlow.collect {
                refreshSearch()
            }
        }
        if (hasRecent) {
            if (getRecentSearchSource() != null) {
                launchIo {
                    runWithState { session ->
                        loadRecentSearches(session)
                    }
                }
            }
            launchIo {
                recentSearches.collect {
                    renderState(LoadReason.Return, defaultTransition())
                }
            }
        }
    }

    // Applies the pending route target once, under the load lock.
    suspend fun syncRoute() {
        val target = currentRoute
            ?: return
        loadMutex.withLock {
            if (currentRoute !== target) {
                return@withLock
            }
            updateSelectedIndices(groupList.value)
            val tabId = getSelectedGroup()
                ?.id
                ?: getDefaultGroup().id
            val rootId = getDefaultGroup().id
            val ids = target.ids
            runWithState { session ->
                loadPage(
                    session,
                    SearchRequest(group = rootId, subgroup = tabId, ids = ids)
                )
            }
            if (currentRoute === target) {
                currentRoute = null
            }
        }
    }

    /**
     * Returns false without loading while the screen was entered through a route target, since
     * syncRoute handles that load.
     */
    suspend fun tryRefresh(): Boolean {
        return loadMutex.withLock {
            if (isRouteEntry) {
                false
            } else {
                val tabId = getSelectedGroup()
                    ?.id
                    ?: getDefaultGroup().id
                val rootId = getDefaultGroup().id
                runWithState { session ->
                    loadPage(
                        session,
                        SearchRequest(group = rootId, subgroup = tabId, ids = null)
                    )
                }
                true
            }
        }
    }

    /**
     * A missing key or a decode failure leaves an empty list; failures are only printed.
     */
    fun loadRecentSearches(session: Session) {
        val deserializer = getRecentSearchSource() ?: return
        val flow = recentSearches
        val storage = session.storage
        val key = getRecentKey()
        var decoded: Any? = null
        try {
            val json = storage.getString(key)
            if (json != null) {
                decoded = JsonCodec.Default.decode(deserializer, json)
            }
        } catch (e: Throwable) {
            println(e)
        }
        val list = decoded as List<Any?>?
        flow.value = (list ?: emptyList()).toMutableList()
    }

    /**
     * Each option is converted to a filter value, then data reloads under the load lock.
     */
    open suspend fun applyFilters(
        filters: Map<String, List<FilterOption>>
    ) {
        selectedFilters = FilterSelection(
            filters.mapValues { (_, values) ->
                values.map { value ->
                    toFilterValue(value)
                }
            }
        )
        reloadData()
    }

    // Reuses a running load when the request is unchanged, otherwise restarts it.
    final override suspend fun loadPage(
        session: Session,
        request: SearchRequest
    ) {
        val key = getCurrentGroupKey()
        val group = getDefaultGroup()
        request.searchQuery = searchQuery.value
        request.group = group.id
        request.subgroup = getSelectedGroup()?.id
        request.filters = FormFilterableViewModel.getCurrentFilters(filterState.value.filters)
        var pending = pendingJobs[key]
        if (pending == null || !pending.deferred.isActive) {
            pending = null
        }
        val previous = pending?.request
        if (pending != null && previous != null &&
            previous.group == request.group &&
            previous.subgroup == request.subgroup &&
            previous.searchQuery == request.searchQuery &&
            previous.filters == request.filters &&
            previous.offset == request.offset &&
            previous.limit == request.limit &&
            previous.sort == request.sort &&
            previous.refresh == request.refresh &&
            previous.append == request.append &&
            previous.cursor == request.cursor
        ) {
            pending.deferred.await()
        } else {
            pendingJobs[key]?.deferred?.cancel()
            coroutineScope {
                val deferred = async { search(session, request) }
                pendingJobs[key] = PendingLoad(deferred, request)
                deferred.await()
            }
        }
    }

    suspend fun addItem(entity: TModel) {
        // The list is re-sorted after adding, so the new item lands at its sorted position, not at
        // the end.
        groupsByKey.update { value ->
            val map = value.toMutableMap()
            val key = getCurrentGroupKey()
            val list = map[getCurrentGroupKey()] ?: emptyList()
            map[key] = sortItems(list + entity)
            map
        }
    }

    /**
     * Does nothing without a route target or when its group id is not in the list. The subgroup is
     * applied only after the group matched. Changing either index flow triggers refreshSearch
     * through the init collectors.
     */
    fun updateSelectedIndices(groups: List<SearchGroup>) {
        val target = currentRoute ?: return
        val groupId = target.groupId ?: return
        val groupIndex = groups.indexOfFirst {
            it.id == groupId
        }.takeIf { it >= 0 } ?: return
        if (groupIndexFlow.value != groupIndex) {
            selectedIndex = groupIndex
            groupIndexFlow.value = groupIndex
        }
        val subgroupId = target.subgroupId ?: return
        val itemIndex = (groups[groupIndex].children ?: emptyList())
            .indexOfFirst { it.id == subgroupId }
            .takeIf { it >= 0 } ?: return
        if (itemIndexFlow.value != itemIndex) {
            lastSelectedIndex = itemIndex
            itemIndexFlow.value = itemIndex
        }
    }

    // Maps a load reason (by ordinal) to the state shown while loading.
    open fun resolveUiState(reason: LoadReason): ScreenState {
        val ordinal = reason.ordinal
        val state = screenState
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 4) {
                if (ordinal != 5) {
                    return computeScreenState()
                }
                if (getCurrentItems().isNotEmpty()) {
                    return ScreenState.Content
                }
                if (getCurrentItems().isNotEmpty() && !isLoading()) {
                    return state.value
                }
                return ScreenState.Loading
            }
            return ScreenState.Loading
        }
        if (getCurrentItems().isEmpty()) {
            return ScreenState.Loading
        }
        return state.value
    }

    fun findItemById(id: String): TModel? {
        val list = groupsByKey.value[getCurrentGroupKey()]
            ?: return null
        return list.firstOrNull { it.id == id }
    }

    /**
     * For a screen class "X" and tab key id "a/b" this gives
     * "recent-search?version=1&screen=X&tab=a/b", so recent searches are stored per tab. A class
     * without a simple name leaves the screen part empty.
     */
    fun getRecentKey(): String {
        return "recent-search?version=1&screen=${
            this::class.simpleName ?: ""
        }&tab=${
            getCurrentGroupKey().id
        }"
    }

    /**
     * Picks the child at itemIndexFlow, falling back to the first child when the index is out of
     * range. Returns null only when the current root group has no children.
     */
    fun getSelectedGroup(): SearchGroup? {
        return (getDefaultGroup().children ?: emptyList())
            .getOrNull(itemIndexFlow.value)
            ?: (getDefaultGroup().children ?: emptyList())
                .getOrNull(0)
    }

    fun getCurrentItems(): List<TModel> {
        return groupsByKey.value[getCurrentGroupKey()] ?: emptyList()
    }

    /**
     * Builds a key per tab. For a root group "a" with a selected child "b" the key id is "a/b"
     * with the child's label. Without children it is the root group itself. Items, page states and
     * pending jobs are all stored under this key.
     */
    fun getCurrentGroupKey(): SearchGroup {
        val selected = getSelectedGroup()
        if (selected != null) {
            return SearchGroup(
                id = "${getDefaultGroup().id}/${selected.id}",
                label = selected.label
            )
        }
        return getDefaultGroup()
    }

    fun getLoadState(): LoadState {
        return pageStates.value[getCurrentGroupKey()]
            ?: LoadState(null, true, null, null, null, null, "")
    }

    /**
     * Falls back from the group at groupIndexFlow to the first group, then to defaultGroup, whose
     * id is empty when no groups are set.
     */
    fun getDefaultGroup(): SearchGroup {
        return groupList.value.getOrNull(groupIndexFlow.value)
            ?: groupList.value.getOrNull(0)
            ?: defaultGroup
    }

    open fun getRecentSearchSource(): Deserializer? = null

    /**
     * With no job recorded for the current key this reports loading, so a tab that was never
     * loaded shows Loading rather than Empty.
     */
    fun isLoading(): Boolean {
        val job = pendingJobs[getCurrentGroupKey()]?.deferred
        if (job != null) {
            return job.isActive
        }
        return true
    }

    fun deleteItem(entity: TModel) {
        launchIo {
            removeItem(entity)
        }
    }

    /**
     * Checks in priority order: not-found for an active query or filter, notice, recent searches,
     * content or hint, empty or hint, and finally Loading. Hidden filters do not count as applied.
     */
    override fun computeScreenState(): ScreenState {
        val visibleFilters = filterState.value.filters.filter {
            !it.isHidden
        }
        val query = searchQuery
        if (visibleFilters.any { it.isApplied } || hasContent(query.value)) {
            if (getCurrentItems().isEmpty() && !isLoading()) {
                val message = getLoadState().emptyMessage
                if (message != null) {
                    return NotFoundState(
                        message.title,
                        message.text ?: "",
                        toButtons(message.buttons, null)
                    )
                }
                return ResultState.NotFound
            }
        }
        if (getCurrentItems().isNotEmpty() && hasContent(getLoadState().caption)) {
            return ResultState.Notice
        }
        if (recentSearches.value.isNotEmpty() &&
            isSearchFocused.value &&
            query.value.isEmpty()
        ) {
            return ScreenState.Recent
        }
        if (getCurrentItems().isNotEmpty() && !isLoading()) {
            if (isSearchFocused.value && getLoadState().searchMessage != null) {
                val message = getLoadState().searchMessage
                if (message != null) {
                    return HintState(
                        message.title,
                        message.text ?: "",
                        toButtons(message.buttons, null)
                    )
                }
                return ScreenState.Content
            }
            return ScreenState.Content
        }
        if (!isLoading()) {
            if (isSearchFocused.value && getLoadState().searchMessage != null) {
                val message = getLoadState().searchMessage
                if (message != null) {
                    return HintState(
                        message.title,
                        message.text ?: "",
                        toButtons(message.buttons, null)
                    )
                }
                return ScreenState.Empty
            }
            val message = getLoadState().emptyMessage
            if (message != null) {
                return toEmptyState(message)
            }
            return ScreenState.Empty
        }
        return ScreenState.Loading
    }

    open suspend fun onItemSelected(
        session: Session,
        entity: TModel,
        selected: Boolean
    ) {
    }

    open suspend fun renderState(
        reason: LoadReason,
        transition: Transition
    ) {
        // While a blocking state is shown, reasons are ignored and nothing reloads.
        if (screenState.value !is BlockingState) {
            setScreenState(resolveUiState(reason), transition) {
                reload(reason)
            }
        }
    }

    suspend fun refreshSearch() {
        reload(null)
    }

    suspend fun reload(reason: LoadReason?) {
        runWithState { session ->
            loadPage(session, SearchRequest(reason = reason))
        }
    }

    /**
     * Returns null without changes when the id is not in the current group.
     */
    suspend fun removeItemById(id: String): TModel? {
        val item = findItemById(id)
        if (item != null) {
            removeItem(item)
        }
        return item
    }

    suspend fun removeItem(entity: TModel) {
        groupsByKey.update { value ->
            val map = value.toMutableMap()
            val key = getCurrentGroupKey()
            val list = map[getCurrentGroupKey()] ?: emptyList()
            map[key] = sortItems(list - entity)
            map
        }
    }

    fun updateGroups(
        transform: (Map<SearchGroup, List<TModel>>) -> Map<SearchGroup, List<TModel>>
    ) {
        groupsByKey.update { transform(it) }
    }

    /**
     * Groups are set before filters because applyFilters reloads using the selected group.
     */
    suspend fun applyConfig(config: SearchScreenConfig?) {
        titleFlow.value = config?.title ?: ""
        subtitleFlow.value = config?.subtitle ?: ""
        searchPlaceholderFlow.value = config?.placeholder ?: "\u041f\u043e\u0438\u0441\u043a"
        setGroups(config?.groups ?: emptyList())
        applyFilters(config?.filters?.values ?: emptyMap())
    }

    override suspend fun onShow() {
        val reason = if (isFirstAppear) LoadReason.Appear else LoadReason.Return
        renderState(reason, defaultTransition())
    }

    // Replaces an item of the current group, by index or by matching id.
    fun updateItemAt(
        index: Int?,
        supplier: () -> TModel
    ) {
        groupsByKey.update { value ->
            val map = value.toMutableMap()
            val list = map[getCurrentGroupKey()]
            if (list != null) {
                val item = supplier()
                val position = index
                    ?: list.indexOfFirst { it.id == item.id }
                        .takeIf { it >= 0 }
                if (position != null) {
                    val key = getCurrentGroupKey()
                    val updated = list.toMutableList()
                    updated[position] = item
                    map[key] = updated
                }
            }
            map
        }
    }

    suspend fun reloadData() {
        loadMutex.withLock {
            val tabId = getSelectedGroup()
                ?.id
                ?: getDefaultGroup().id
            val rootId = getDefaultGroup().id
            runWithState { session ->
                loadPage(
                    session,
                    SearchRequest(group = rootId, subgroup = tabId, ids = null)
                )
            }
        }
    }

    final override suspend fun onRefresh() {
        runWithState { session ->
            fetchAll(session)
        }
    }

    fun setGroups(groups: List<SearchGroup>) {
        groupList.value = groups
        updateSelectedIndices(groups)
    }

    final override fun onRoute(route: Route) {
        // Cancels the previous route sync so only the latest target is applied. The screen counts
        // as active only when the route has no search target.
        routeJob?.cancel()
        val target = findSearchTarget(route)
        isRouteEntry = target != null
        updateActiveState(target == null)
        currentRoute = target
        routeJob = launchIo {
            syncRoute()
        }
    }

    abstract suspend fun search(
        session: Session,
        request: SearchRequest
    )

    abstract suspend fun fetchAll(
        session: Session
    ): List<TModel>
}
