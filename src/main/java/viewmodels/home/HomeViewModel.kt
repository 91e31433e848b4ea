/*
 * Drives the home screen: it keeps the tab selection, the search query and results, and the
 * dashboard widgets as observable state, and passes lifecycle events on to the view model of the
 * shown tab. Collectors started in init link the states. A tab change calls switchTab, and a query
 * or section change restarts runSearch, which queries the selected section's providers in parallel
 * and appends each one's results. isActive, isFiltered and part of isLoading are derived by
 * collectors, not set by callers. Tab view models are created lazily, and widgets arrive through
 * the router callback.
 */
package viewmodels.home

import app.home.ContentData
import app.home.ContentState
import app.home.HomeTab
import app.home.SearchState
import app.forms.Identifiable
import app.ui.AppViewModel
import dashboard2.SearchGroupModel
import dashboard2.SearchItem
import dashboard2.SearchProviderModel
import dashboard2.SearchEntityModel
import dashboard2.SearchResultsModel
import dashboard2.WidgetModel
import app.ui.LinkHandler
import definitions.api.configuration.DashboardSearchConfiguration
import pages.home.HomeSearchLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.supervisorScope
import viewmodels.base.BaseViewModelWithFeedback
import viewmodels.content.ContentNewsViewModel
import viewmodels.content.ContentStoriesViewModel
import viewmodels.firefighting.FirefightingViewModel
import viewmodels.forms.FormSearchableViewModel

class HomeViewModel : BaseViewModelWithFeedback() {
    @JvmField val searchState = createState<ContentState>(ContentState.Default)
    private val resultsState = createState<SearchState>(SearchState.ReadyForSearch)
    /**
     * True while a non-blank query's search runs; runSearch clears it at the end, and so does the
     * collector that watches for NoSearchResults.
     */
    private val isLoading = createState(false)
    // The results of the current query, one model for each provider that found something.
    @JvmField internal val searchResults = createState<List<SearchResultsModel>>(emptyList())
    // The recent searches, at most seven.
    @JvmField val filteredItems = createState<List<SearchItem>>(emptyList())
    private val isFiltered = createState(false)
    @JvmField val suggestions = createState<List<SearchItem>>(emptyList())
    private val isActive = createState(false)
    /**
     * Built once here and rebuilt on each onStart; Main and News are always present, so the list
     * is never empty and first() cannot throw.
     */
    @JvmField val availableTabs = createState(buildAvailableTabs())
    // The configuration's dashboard turns on the Christmas header (snow and tree).
    @JvmField val isSnowEnabled = createState(fetchValue { (it.environment as AppViewModel).config?.dashboard?.isSnowEnabled } == true)

    /**
     * Lazy, so getViewModelForTab can tell whether a tab's view model was ever created, and
     * lifecycle forwarding doesn't create one by accident.
     */
    private val firefightingViewModel = lazy { FirefightingViewModel() }
    private val newsViewModel = lazy { ContentNewsViewModel() }
    private val storiesViewModel = lazy { ContentStoriesViewModel() }

    val searchStateFlow = searchState.asStateFlow()
    /**
     * Starts on Firefighting when that feature is enabled, otherwise on Main, because
     * buildAvailableTabs puts Firefighting first.
     */
    @JvmField val selectedTab = createState(availableTabs.value.first())
    @JvmField val availableTabsFlow = availableTabs.asStateFlow()
    val resultsStateFlow = resultsState.asStateFlow()
    val isLoadingFlow = isLoading.asStateFlow()
    internal val searchResultsFlow = searchResults.asStateFlow()
    val filteredItemsFlow = filteredItems.asStateFlow()
    val isFilteredFlow = isFiltered.asStateFlow()
    val suggestionsFlow = suggestions.asStateFlow()
    val searchQuery = createState("")
    val isActiveFlow = isActive.asStateFlow()

    // Configured search groups followed by a group that spans all providers
    internal val sections = fetchValue<DashboardSearchConfiguration?> { (it.environment as AppViewModel).config?.search }?.groups?.map {
        SearchGroupModel(
            title = it.title.orEmpty(),
            items = it.providers?.map { ds ->
                val u = ds.dataUrl.orEmpty()
                SearchProviderModel(
                    u, u + it.title.orEmpty()
                )
            } ?: emptyList()
        )
    }?.let { groups ->
        groups + SearchGroupModel(
            title = "Везде", items = groups.flatMap { it.items }
        )
    } ?: emptyList()
    /**
     * Same order as sections, so a title's position is the index to store in selectedIndex.
     */
    val sectionTitles = sections.map { it.title }

    /**
     * Index into sections; runSearch returns without searching if it is out of range.
     */
    val selectedIndex = createState(0)
    /**
     * The tab last passed to switchTab, null before the first call; it receives onDisappear when
     * another tab is chosen.
     */
    var activeTab: HomeTab? = null

    // The dashboard's widget models, in their index order, as the dashboard hands each one over.
    private val widgets = createState<List<WidgetModel>>(emptyList())
    val widgetsFlow = widgets.asStateFlow()

    /** The dashboard's widgets (the locator's DashboardViewModel), reloaded with the home content. */
    val data = ContentData { serviceLocator.contacts.refresh() }

    init {
        // The dashboard hands its finished widgets to home.
        serviceLocator.contacts.router = { model -> showWidget(model) }
        launchIo {
            // The state flow hands its current value to a new collector, so the initial tab also
            // goes through switchTab.
            selectedTab.collect { switchTab(it) }
        }
        launchIo {
            availableTabs.collect { tabs ->
                if (selectedTab.value !in tabs) {
                    // Keeps the selection valid after a rebuild, e.g. Firefighting selected and
                    // then the feature turned off falls back to Main.
                    selectedTab.value = tabs.first()
                }
            }
        }
        launchIo {
            // A new query, or a new section (which repeats the current query against that
            // section's providers), cancels the running search, so its results don't join the new
            // ones.
            merge(searchQuery, selectedIndex).collectLatest {
                searchResults.value = emptyList()
                resultsState.value = SearchState.ReadyForSearch
                isLoading.value = searchQuery.value.isNotBlank()
                if (searchQuery.value.isNotBlank()) {
                    runSearch()
                }
            }
        }
        launchIo {
            searchState.collect { isActive.value = it != ContentState.Default }
        }
        launchIo {
            searchResults.collect { isFiltered.value = it.isNotEmpty() }
        }
        launchIo {
            resultsState.collect {
                if (it == SearchState.NoSearchResults) {
                    isLoading.value = false
                }
            }
        }
    }

    fun getFirefightingViewModel(): FirefightingViewModel = firefightingViewModel.value
    fun getNewsViewModel(): ContentNewsViewModel = newsViewModel.value

    fun getViewModelForTab(tab: HomeTab, force: Boolean): FormSearchableViewModel<*>? = when (tab) {
        // Without force, a tab whose view model was never created yields null; with force, it is
        // created here.
        HomeTab.News -> if (force || newsViewModel.isInitialized()) getNewsViewModel() else null
        HomeTab.Main -> if (force || storiesViewModel.isInitialized()) storiesViewModel.value else null
        HomeTab.Firefighting -> if (force || firefightingViewModel.isInitialized()) getFirefightingViewModel() else null
    }

    private fun getSearchableForTab(tab: HomeTab = selectedTab.value): FormSearchableViewModel<*>? {
        return getViewModelForTab(tab, false)
    }

    /**
     * Order matters: the first entry becomes the default selected tab.
     */
    fun buildAvailableTabs(): List<HomeTab> = buildList {
        if (fetchValue { (it.environment as AppViewModel).isFeatureEnabled("firefighting") } == true) {
            add(HomeTab.Firefighting)
        }
        add(HomeTab.Main)
        add(HomeTab.News)
    }

    /**
     * Home data reloads before the stories data; if either throws, the stories data keeps its
     * fields but gets isInternetError, and a failure in data.reload skips the stories reload.
     */
    suspend fun loadContent(refresh: Boolean) {
        runWithState {
            try {
                data.reload()
                storiesViewModel.value.data.reload()
            } catch (e: Exception) {
                storiesViewModel.value.data.value = storiesViewModel.value.data.value.copy(isInternetError = true)
            }
        }
    }

    /**
     * Reselecting the current tab skips onDisappear but still repeats onAppear when the screen is
     * appeared.
     */
    fun switchTab(tab: HomeTab) {
        val current = activeTab
        if (current != tab) {
            current?.let { getSearchableForTab(it)?.onDisappear() }
            activeTab = tab
        }
        if (isAppeared()) {
            getViewModelForTab(tab, force = true)?.onAppear()
        }
    }

    /** A found provider's results: all of them, or again only the first three. */
    fun toggleExpanded(index: Int) {
        // update retries its compare-and-set, so a toggle racing with runSearch's appends loses
        // neither change; index is the position in searchResults.
        searchResults.update { list ->
            list.mapIndexed { i, model -> if (i == index) model.copy(isExpanded = !model.isExpanded) else model }
        }
    }

    /** A found entity (a link or a user) opens its tapUrl. */
    internal fun onSearchEntityClick(entity: SearchEntityModel) {
        launchIo { runWithState { (it.linkHandler as LinkHandler).openUrl(entity.tapUrl) } }
    }

    /** A finished widget model replaces the one with its id. */
    private fun showWidget(model: Any) {
        val widget = model as WidgetModel
        // Example: [a(0), b(2)] plus a new b with index 1 gives [a(0), b(1)]; same id replaces,
        // order follows index.
        widgets.update { list -> (list.filterNot { it.id == widget.id } + widget).sortedBy { it.index } }
    }

    fun clearSearch() {
        searchState.value = ContentState.Default
        when (selectedTab.value) {
            // The Main tab's query lives here, so clearing it also makes the search collector
            // clear the results.
            HomeTab.Main -> searchQuery.value = ""
            HomeTab.Firefighting -> getFirefightingViewModel().searchQuery.value = ""
            HomeTab.News -> getNewsViewModel().searchQuery.value = ""
        }
    }

    override fun onAppear(): Boolean {
        // super runs first, and switchTab then calls onAppear only if isAppeared() holds.
        val r = super.onAppear()
        switchTab(selectedTab.value)
        return r
    }

    override fun onDisappear() {
        getSearchableForTab()?.onDisappear()
        super.onDisappear()
    }

    override fun onPause() {
        getSearchableForTab()?.onPause()
        super.onPause()
    }

    override fun onResume() {
        getSearchableForTab()?.onResume()
        super.onResume()
    }

    override suspend fun onStart() {
        // Content is loaded only until the base marks itself ready; the tab rebuild below runs on
        // every start.
        if (!ready) {
            loadContent(true)
        }

        launchIo {
            // Rebuilt on each start so the firefighting feature setting is picked up again.
            availableTabs.value = buildAvailableTabs()
        }
    }

    override suspend fun onCreate() {
        when(selectedTab.value) {
            HomeTab.Main -> {
                loadContent(true)
                storiesViewModel.value.onMain()
            }
            HomeTab.Firefighting -> {
                getFirefightingViewModel().onMain()
            }
            HomeTab.News -> {
                getNewsViewModel().onMain()
            }
        }
    }

    override suspend fun onDestroy() {
        loadContent(true)
    }

    companion object {

        /**
         * An extension inside the companion so it can reach the private states. It reads the query
         * and section once at the start, and each provider's results are appended as that provider
         * finishes, so their order follows completion, not configuration.
         */
        private suspend fun HomeViewModel.runSearch() {
            val query = searchQuery.value
            val selectedSection = sections.elementAtOrNull(selectedIndex.value) ?: return
            // supervisorScope keeps one provider's failure from cancelling the others and returns
            // only after every child has finished.
            val searches = supervisorScope {
                selectedSection.items.map { provider ->
                    async {
                        val found = HomeSearchLoader.search(provider, query)
                        searchResults.update { it + found }
                    }
                }
            }
            try {
                searches.awaitAll()
            } catch (e: CancellationException) {
                // Rethrown so a search cancelled by collectLatest stops here instead of writing
                // state over the newer search.
                throw e
            } catch (e: Exception) {
                // A failing provider adds nothing; the results of the others are kept.
            }
            // Set only when no provider found anything; the resultsState collector also clears
            // isLoading then.
            if (searchResults.value.isEmpty()) {
                resultsState.value = SearchState.NoSearchResults
            }
            isLoading.value = false
        }

        private fun findItemByKey(
            collection: List<Identifiable>,
            serviceKey: String
        ) =
            collection.withIndex().firstOrNull { item -> item.value.id == serviceKey }
    }
}
