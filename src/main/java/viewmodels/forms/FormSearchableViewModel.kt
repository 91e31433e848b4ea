package viewmodels.forms

import analysis.NavigationRoute
import androidx.lifecycle.viewModelScope
import app.data.response.FilterAction
import app.data.response.FormFilter
import app.forms.FormSearchableNavigation
import app.forms.FormState
import app.forms.Identifiable
import app.forms.TabState
import app.forms.ListQuery
import app.forms.serialization.FormFilterModel
import app.forms.serialization.FormFiltersGroup
import app.forms.serialization.FormFiltersModel
import app.navigation.types.AlertConfig
import app.sheets.CardItem
import app.sheets.ContentStateHolder
import app.sheets.InfoItem
import app.sheets.ScreenStates
import app.sheets.ViewState
import drawables.findDrawableId
import form.FormEmptyScreen
import form.FormSearchableConfiguration
import form.FormTabGroup
import io.ktor.http.decodeURLQueryComponent
import kotlinx.coroutines.Deferred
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlin.math.max
import pages.forms.FormEvent
import routing.findSearchTarget
import state.LoadingState
import state.ScreenState
import state.toScreenState
import routing.hasSearchTarget
import unnamed.ServiceLocator
import viewmodels.forms.FormFilterableViewModel.Companion.extractSelected

@Suppress("UNCHECKED_CAST")
abstract class FormSearchableViewModel<TModel : Identifiable>(
    route: NavigationRoute? = null,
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
    var currentRoute: FormSearchableNavigation? = findSearchTarget(route)
    var isRouteEntry: Boolean = hasSearchTarget(route)
    val loadMutex = Mutex()
    val emptyGroup = FormTabGroup(id = "", label = "")
    val groupsByKey =
        createState(emptyMap<FormTabGroup, List<TModel>>())
    /** The running load of each tab and the query it was started with. */
    val pendingJobs =
        java.util.Collections.synchronizedMap(LinkedHashMap<FormTabGroup, Pair<Deferred<Unit>, ListQuery>>())
    val pageStates =
        createState(emptyMap<FormTabGroup, TabState>())
    val groupList = createState(emptyList<FormTabGroup>())
    val titleFlow = createState("")
    val subtitleFlow = createState("")
    val searchPlaceholderFlow = createState("")
    val recentSearches =
        createState(emptyList<Any?>())
    val pageSize = 5
    /**
     * Raised while the next page loads (loadNextPage).
     */
    val isPageLoading = createState(false)
    val recentSearchesState: StateFlow<List<Any?>> = recentSearches.asStateFlow()

    // Initial query comes from the route's "searchQuery" parameter, if present.
    val searchQuery = createState(
        route?.let {
            try {
                it.arguments
                    .filter { param -> param.key == "searchQuery" }
                    .drop(0)
                    .firstOrNull()
                    ?.value
                    ?.let { value -> value.decodeURLQueryComponent(plusIsSpace = true) }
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
                viewModelScope,
                SharingStarted.Eagerly,
                emptyList()
            )
    val groupIndexFlow = createState(0)
    val subgroupsState: StateFlow<List<FormTabGroup>> =
        combine(groupList, groupIndexFlow) { groups, index ->
            groups.getOrNull(index)?.internalTabs ?: emptyList()
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )
    val itemIndexFlow = createState(0)
    /**
     * Recomputed on any page state or index change, because the load state depends on the current
     * group key.
     */
    val hasMoreFlow: StateFlow<Boolean> =
        combine(
            pageStates,
            groupIndexFlow,
            itemIndexFlow
        ) { _, _, _ ->
            getLoadState().canLoadMore
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            true
        )
    val itemsState: StateFlow<List<TModel>> =
        combine(
            groupsByKey,
            groupIndexFlow,
            itemIndexFlow,
            state
        ) { _, _, _, _ ->
            getCurrentItems()
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )
    /** Why the current tab's list was last loaded. */
    val filterAction =
        combine(
            pageStates,
            groupIndexFlow,
            itemIndexFlow
        ) { _, _, _ ->
            getLoadState().refreshSource
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )
    val headerState =
        combine(
            pageStates,
            groupIndexFlow,
            itemIndexFlow
        ) { _, _, _ ->
            getLoadState().entitiesTitle
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )
    val isSearchFocused = createState(false)
    /** The searchable screen's state (state.ScreenState) for the model's state. */
    val screenState: StateFlow<ScreenState> =
        state.map { it.toScreenState() }.stateIn(viewModelScope, SharingStarted.Eagerly, LoadingState)
    /** Raised to show the previous data's panel over the screen; nothing raises it yet. */
    val previousDataVisible = createState(false)
    val bannerState =
        combine(
            pageStates,
            groupIndexFlow,
            itemIndexFlow
        ) { _, _, _ ->
            getLoadState().entitiesGeneralCount
        }.stateIn(
            viewModelScope,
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
            state
        ) { focused, _ ->
            isPullRefreshEnabled && !focused
        }.stateIn(
            viewModelScope,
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
                    renderState(FilterAction.Return, null)
                }
            }
        }
        launchIo {
            searchQuery.collect {
                refreshSearch()
            }
        }
        launchIo {
            filtersState.collect {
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
                    runWithState { locator ->
                        loadRecentSearches(locator)
                    }
                }
            }
            launchIo {
                recentSearches.collect {
                    renderState(FilterAction.Return, null)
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
            val ids = target.filters
            runWithState { locator ->
                fetchFilters(
                    locator,
                    searchRequest(rootId, tabId, ids)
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
                runWithState { locator ->
                    fetchFilters(
                        locator,
                        searchRequest(rootId, tabId, null)
                    )
                }
                true
            }
        }
    }

    /**
     * A missing key or a decode failure leaves an empty list; failures are only printed.
     */
    fun loadRecentSearches(locator: ServiceLocator) {
        val deserializer = getRecentSearchSource() ?: return
        val flow = recentSearches
        val storage = locator.secureStorage
        val key = getRecentKey()
        var decoded: Any? = null
        try {
            val json = storage.getString(key)
            if (json != null) {
                decoded = Json.Default.decodeFromString(deserializer, json)
            }
        } catch (e: Throwable) {
            println(e)
        }
        val list = decoded as List<Any?>?
        flow.value = (list ?: emptyList()).toMutableList()
    }

    /**
     * Each key's filter definitions (a JSON list) become that key's filter group, then data
     * reloads under the load lock.
     */
    open suspend fun applyFilters(
        filters: Map<String?, JsonElement>
    ) {
        this.filters = FormFiltersModel(
            filters.entries.associate { (key, values) ->
                (key ?: "") to FormFiltersGroup(
                    key,
                    Json.Default.decodeFromJsonElement(ListSerializer(FormFilterModel.serializer()), values)
                )
            }
        )
        // The list's filters in force: the selected tab's, else those under no key.
        val tab = getSelectedGroup()?.id.orEmpty()
        (this.filters.filters[tab] ?: this.filters.filters[""])?.let { filtersState.value = app.forms.serialization.FormKeyedFilters(tab, it.filters, 0L) }
        reloadData()
    }

    // A query for the given tab; the filter ids of a route target travel as its tags.
    fun searchRequest(group: String?, subgroup: String?, ids: List<String>?): ListQuery {
        val request = ListQuery()
        request.group = group
        request.subgroup = subgroup
        request.tags = ids ?: emptyList()
        return request
    }

    // Reuses a running load when the request is unchanged, otherwise restarts it. Returns the
    // filters in force (applyFilters sets them).
    final override suspend fun fetchFilters(
        serviceLocator: ServiceLocator,
        listQuery: ListQuery
    ): FormFiltersModel {
        val request = listQuery
        val key = getCurrentGroupKey()
        val group = getDefaultGroup()
        request.search = searchQuery.value
        request.group = group.id
        request.subgroup = getSelectedGroup()?.id
        request.filters = filtersState.value.filters.extractSelected()
        var pending = pendingJobs[key]
        if (pending == null || !pending.first.isActive) {
            pending = null
        }
        val previous = pending?.second
        if (pending != null && previous != null &&
            previous.group == request.group &&
            previous.subgroup == request.subgroup &&
            previous.search == request.search &&
            previous.filters == request.filters &&
            previous.offset == request.offset &&
            previous.limit == request.limit &&
            previous.orderBy == request.orderBy &&
            previous.tags == request.tags &&
            previous.category == request.category &&
            previous.filterType == request.filterType &&
            previous.cursor == request.cursor
        ) {
            pending.first.await()
        } else {
            coroutineScope {
                val deferred = async { storePage(key, request, fetchPage(serviceLocator, request)) }
                pendingJobs.put(key, Pair(deferred, request))?.first?.cancel()
                deferred.await()
            }
        }
        return filters
    }

    /**
     * A first page (offset 0) replaces the tab's items, a later one is appended. More can load
     * while a page comes back full (as many items as asked for).
     */
    fun storePage(key: FormTabGroup, request: ListQuery, result: Any?) {
        val page = result as? FormState ?: FormState()
        val items = page.items as List<TModel>
        groupsByKey.update { value ->
            val map = value.toMutableMap()
            map[key] = if (request.offset == 0) items else (map[key] ?: emptyList()) + items
            map
        }
        pageStates.update { value ->
            value + (key to TabState(
                page.primary,
                items.size >= request.limit,
                request.filterType,
                page.secondary,
                page.label,
                page.count,
                request.search
            ))
        }
    }

    /**
     * Loads the page after the current items, starting after the last item's id; none once the tab's last page
     * came back short (the searchable screen asks whenever its list reaches its end).
     */
    fun loadNextPage() {
        if (!getLoadState().canLoadMore) return
        launchIo {
            runLoading(isPageLoading) { locator ->
                val request = ListQuery()
                request.update(getCurrentItems().size, null, getCurrentItems().lastOrNull()?.id)
                fetchFilters(locator, request)
            }
            // As reload does: a first load that this page replaced ended while it ran, and left the screen loading.
            mutableState.value = defaultState()
        }
    }

    suspend fun addItem(entity: TModel) {
        // The new item is added at the end of the current tab's list.
        groupsByKey.update { value ->
            val map = value.toMutableMap()
            val key = getCurrentGroupKey()
            val list = map[getCurrentGroupKey()] ?: emptyList()
            map[key] = list + entity
            map
        }
    }

    /**
     * Does nothing without a route target or when its group id is not in the list. The subgroup is
     * applied only after the group matched. Changing either index flow triggers refreshSearch
     * through the init collectors.
     */
    fun updateSelectedIndices(groups: List<FormTabGroup>) {
        val target = currentRoute ?: return
        val groupId = target.group ?: return
        val groupIndex = groups.indexOfFirst {
            it.id == groupId
        }.takeIf { it >= 0 } ?: return
        if (groupIndexFlow.value != groupIndex) {
            selectedIndex = groupIndex
            groupIndexFlow.value = groupIndex
        }
        val subgroupId = target.subGroup ?: return
        val itemIndex = (groups[groupIndex].internalTabs ?: emptyList())
            .indexOfFirst { it.id == subgroupId }
            .takeIf { it >= 0 } ?: return
        if (itemIndexFlow.value != itemIndex) {
            lastSelectedIndex = itemIndex
            itemIndexFlow.value = itemIndex
        }
    }

    // Maps a load reason (by ordinal) to the state shown while loading.
    open fun resolveUiState(reason: FilterAction): ViewState {
        val ordinal = reason.ordinal
        val state = this.state
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 4) {
                if (ordinal != 5) {
                    return computeScreenState()
                }
                if (getCurrentItems().isNotEmpty()) {
                    return ContentStateHolder.filled
                }
                if (getCurrentItems().isNotEmpty() && !isCurrentTabLoading()) {
                    return state.value
                }
                return ScreenStates.loadingState
            }
            return ScreenStates.loadingState
        }
        if (getCurrentItems().isEmpty()) {
            return ScreenStates.loadingState
        }
        return state.value
    }

    /** Forgets the recent entries (the recents' "Очистить"). */
    fun clearRecentEntities() {
        recentSearches.value = emptyList()
    }

    // The searchable top bar's handlers (FormScreenSearchableTopBar): its search field, the field's focus, the tab and
    // the tab's own tab picked, a filter's chip tapped, and the bar's back.
    fun onSearchQueryChange(query: String) { searchQuery.value = query }

    fun onSearchActiveChange(active: Boolean) { isSearchFocused.value = active }

    fun onTabSelected(index: Int) { groupIndexFlow.value = index }

    fun onInternalTabSelected(index: Int) { itemIndexFlow.value = index }

    /**
     * A filter without values of its own is switched on and off; one with values opens the filter sheet, and the
     * values applied there become the filter's (its selection and the list follow).
     */
    fun onFilterClick(i: Int) {
        val filter = filtersState.value.filters[i]
        if (filter.isLeaf) setOptionSelected(i, !filter.isSelected)
        else serviceLocator.dialog.showTitledDialog("", content = FormFilter(filter) { values ->
            if (values is List<*>) updateFilter(i, filter.updateSelected(ArrayList(values.filterIsInstance<FormFilterModel>())))
        })
    }

    /** The bar's back ([FormEvent.OnReset]) leaves the screen. */
    fun onEvent(event: FormEvent) {
        when (event) {
            FormEvent.OnReset -> launchIo { serviceLocator.navigation.navigateBack() }
        }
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
    fun getSelectedGroup(): FormTabGroup? {
        return (getDefaultGroup().internalTabs ?: emptyList())
            .getOrNull(itemIndexFlow.value)
            ?: (getDefaultGroup().internalTabs ?: emptyList())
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
    fun getCurrentGroupKey(): FormTabGroup {
        val selected = getSelectedGroup()
        if (selected != null) {
            return FormTabGroup(
                id = "${getDefaultGroup().id}/${selected.id}",
                label = selected.label
            )
        }
        return getDefaultGroup()
    }

    fun getLoadState(): TabState {
        return pageStates.value[getCurrentGroupKey()]
            ?: TabState(null, true, null, null, null, null, "")
    }

    /**
     * Falls back from the group at groupIndexFlow to the first group, then to emptyGroup, whose
     * id is empty when no groups are set.
     */
    fun getDefaultGroup(): FormTabGroup {
        return groupList.value.getOrNull(groupIndexFlow.value)
            ?: groupList.value.getOrNull(0)
            ?: emptyGroup
    }

    open fun getRecentSearchSource(): KSerializer<*>? = null

    /**
     * With no job recorded for the current key this reports loading, so a tab that was never
     * loaded shows Loading rather than Empty.
     */
    fun isCurrentTabLoading(): Boolean {
        val job = pendingJobs[getCurrentGroupKey()]?.first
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
     * content or hint, empty or hint, and finally Loading. Sorting filters do not count as applied.
     */
    open fun computeScreenState(): ViewState {
        val visibleFilters = filtersState.value.filters.filter {
            !it.isSorting
        }
        val query = searchQuery
        if (visibleFilters.any { it.isSelected } || query.value.isNotBlank()) {
            if (getCurrentItems().isEmpty() && !isCurrentTabLoading()) {
                val message = getLoadState().emptyScreen
                if (message != null) {
                    return InfoItem(
                        message.title,
                        message.description ?: ""
                    )
                }
                return ContentStateHolder.nothingFound
            }
        }
        if (getCurrentItems().isNotEmpty() && !getLoadState().entitiesTitle.isNullOrBlank()) {
            return ContentStateHolder.searchResults
        }
        if (recentSearches.value.isNotEmpty() &&
            isSearchFocused.value &&
            query.value.isEmpty()
        ) {
            return ContentStateHolder.instance
        }
        if (getCurrentItems().isNotEmpty() && !isCurrentTabLoading()) {
            if (isSearchFocused.value && getLoadState().focusSearchEmptyScreen != null) {
                val message = getLoadState().focusSearchEmptyScreen
                if (message != null) {
                    return InfoItem(
                        message.title,
                        message.description ?: ""
                    )
                }
                return ContentStateHolder.filled
            }
            return ContentStateHolder.filled
        }
        if (!isCurrentTabLoading()) {
            if (isSearchFocused.value && getLoadState().focusSearchEmptyScreen != null) {
                val message = getLoadState().focusSearchEmptyScreen
                if (message != null) {
                    return InfoItem(
                        message.title,
                        message.description ?: ""
                    )
                }
                return ContentStateHolder.empty
            }
            val message = getLoadState().emptyScreen
            if (message != null) {
                return toEmptyState(message)
            }
            return ContentStateHolder.empty
        }
        return ScreenStates.loadingState
    }

    // The screen's empty state: its title, text and picture (a drawable named by the server).
    fun toEmptyState(message: FormEmptyScreen): ViewState =
        CardItem(message.title, message.description ?: "", message.image?.let { findDrawableId(it) })

    /**
     * Once a load ends, the screen shows what the loaded items call for.
     */
    override fun defaultState(): ViewState = computeScreenState()

    open suspend fun onItemSelected(
        serviceLocator: ServiceLocator,
        entity: TModel,
        selected: Boolean
    ) {
    }

    /** A tap on a list item: runs the screen's onItemSelected for it. */
    fun onItemClick(entity: TModel) {
        launchIo { runWithState { onItemSelected(it, entity, false) } }
    }

    open suspend fun renderState(
        reason: FilterAction,
        transition: AlertConfig?
    ) {
        // While a failure (retryable) state is shown, reasons are ignored and nothing reloads.
        if (!state.value.isRetryable()) {
            executeWithState(resolveUiState(reason), transition) { locator ->
                // The first load (and a pull) first fetches what the list needs besides its pages.
                if (isFirstLoad || reason == FilterAction.Pull) {
                    isBusy.value = true
                    fetchAll(locator)
                    isFirstLoad = false
                    if (currentRoute != null) {
                        syncRoute()
                    }
                    isBusy.value = false
                }
                // Reload at least as many items as are currently shown, so a reload never
                // shrinks the visible list.
                val request = ListQuery(filterType = reason)
                request.update(0, max(getCurrentItems().size, 30))
                fetchFilters(locator, request)
            }
        }
    }

    suspend fun refreshSearch() {
        reload(null)
    }

    // Loads the current tab again, then shows what its items call for.
    suspend fun reload(reason: FilterAction?) {
        runWithState { locator ->
            fetchFilters(locator, ListQuery(filterType = reason))
        }
        mutableState.value = defaultState()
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
            map[key] = list - entity
            map
        }
    }

    fun updateGroups(
        transform: (Map<FormTabGroup, List<TModel>>) -> Map<FormTabGroup, List<TModel>>
    ) {
        groupsByKey.update { transform(it) }
    }

    /**
     * Groups are set before filters because applyFilters reloads using the selected group. Each
     * configured group is a tab named by its title.
     */
    suspend fun applyConfig(config: FormSearchableConfiguration?) {
        titleFlow.value = config?.title ?: ""
        subtitleFlow.value = config?.subtitle ?: ""
        searchPlaceholderFlow.value = config?.searchPlaceholder ?: "\u041f\u043e\u0438\u0441\u043a"
        setGroups(config?.groups?.map { FormTabGroup(it.title ?: "", it.title ?: "") } ?: emptyList())
        applyFilters(config?.filters?.filters ?: emptyMap())
    }

    // The first start loads as Appear, every later one as Return.
    override suspend fun onStart() {
        val reason = if (isFirstLoad) FilterAction.Appear else FilterAction.Return
        renderState(reason, null)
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
            runWithState { locator ->
                fetchFilters(
                    locator,
                    searchRequest(rootId, tabId, null)
                )
            }
        }
    }

    suspend fun onRefresh() {
        runWithState { locator ->
            fetchAll(locator)
        }
    }

    fun setGroups(groups: List<FormTabGroup>) {
        groupList.value = groups
        updateSelectedIndices(groups)
    }

    final override fun onRoute(route: NavigationRoute) {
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

    /**
     * One page of the list for the query (its tab, search text, filters and paging): a FormState
     * with the items and the tab's empty screens, title and count.
     */
    abstract suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        query: ListQuery
    ): Any?

    // What the list needs besides its pages (tabs, filters); runs before the first load and on refresh.
    abstract suspend fun fetchAll(
        serviceLocator: ServiceLocator
    )

    // A screen whose pages are messages loads them here (its fetchPage hands on to it).
    open suspend fun fetchMessages(locator: ServiceLocator, form: ListQuery): FormState = FormState()

    // And prepares what they need here (its fetchAll hands on to it).
    open suspend fun onPrepare(locator: ServiceLocator) {}

    companion object {
        const val VERSION2 = 2
    }
}
