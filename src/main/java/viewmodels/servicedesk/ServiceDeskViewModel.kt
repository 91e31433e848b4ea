package viewmodels.servicedesk

import androidx.lifecycle.viewModelScope
import app.servicedesk2.ServiceDeskSearchGroup
import app.banner.MTSModalPageFragment
import app.ui.FragmentHelper
import app.ui.LinkHandler
import kotlinx.coroutines.Dispatchers
import pages.servicedesk.HelpBottomSheetFragment
import pages.servicedesk.ServiceDeskBottomSheetContent
import app.ui.ServiceDeskRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.sheets.ContentStateHolder
import app.sheets.ScreenStates
import app.sheets.ViewState
import app.state.TextUtils2
import servicedesk2.ServiceDeskPopularEntityModel
import servicedesk2.ServiceDeskSearchEntityModel
import servicedesk2.ServiceDeskSearchGroupModel
import servicedesk2.ServiceDeskSectionModel
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class ServiceDeskViewModel : BaseViewModel() {

    private val errorMessage = createState<String?>(null)
    private val infoMessage = createState<String?>(null)
    private val services = createState<List<ServiceDeskSearchGroupModel>>(listOf())
    val errorState: StateFlow<String?> = errorMessage.asStateFlow()
    val infoState: StateFlow<String?> = infoMessage.asStateFlow()

    val searchQuery: MutableStateFlow<String> = createState("")
    val servicesState = services.asStateFlow()
    private val isLoading = createState(false)

    // The dashboard: catalog sections and popular services; null until loaded (a shimmer shows).
    private val sectionsState = createState<List<ServiceDeskSectionModel>?>(null)
    private val popularState = createState<List<ServiceDeskPopularEntityModel>?>(null)
    val sections: StateFlow<List<ServiceDeskSectionModel>?> = sectionsState.asStateFlow()
    val popular: StateFlow<List<ServiceDeskPopularEntityModel>?> = popularState.asStateFlow()

    // The search field is enabled once the catalog has loaded; a non-blank query shows the results.
    val searchEnabled: StateFlow<Boolean> = createState(false).also { enabled ->
        launchIo { sectionsState.collect { enabled.value = it != null } }
    }
    val isSearching: StateFlow<Boolean> =
        searchQuery.map { TextUtils2.isNotBlank(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val searchResults: StateFlow<List<ServiceDeskSearchGroupModel>> = servicesState

    suspend fun searchServices(f: ServiceLocator, query: String) {
        // A blank query searches nothing: the dashboard shows instead of results.
        services.value = if (TextUtils2.isNotBlank(query)) {
            (f.serviceDesk as ServiceDeskRepository).searchServiceDesk(query).map { it.toModel() }
        } else {
            listOf()
        }
    }

    override suspend fun onStart() {
        runWithState { locator ->
            val repository = locator.serviceDesk as ServiceDeskRepository
            sectionsState.value = repository.loadCatalogSectionsCached().map {
                ServiceDeskSectionModel(it.id, it.name, it.tapUrl, it.propertySize ?: app.servicedesk2.ServiceDeskPropertySize.Small,
                    it.iconUrlLight, it.iconUrlDark)
            }
            popularState.value = repository.loadPopularServices().map {
                ServiceDeskPopularEntityModel(it.id, it.name, it.subtitle, it.tapUrl)
            }
        }
    }

    fun onSearchQueryChange(query: String) {
        searchQuery.value = query
    }

    fun clearSearch() {
        searchQuery.value = ""
    }

    /** Shows the help sheet (the support's contacts) over the screen, as a modal page. */
    fun showHelp() {
        viewModelScope.launch(Dispatchers.Main) {
            FragmentHelper.runWithFragmentManager { _, fragmentManager ->
                MTSModalPageFragment(titleText = "Помощь", contentFragment = HelpBottomSheetFragment()).show(fragmentManager, "c7.g")
            }
        }
    }

    /** Shows the sheet of a new application and the user's applications, as a modal page. */
    fun showBottomSheet() {
        viewModelScope.launch(Dispatchers.Main) {
            FragmentHelper.runWithFragmentManager { _, fragmentManager ->
                MTSModalPageFragment(contentFragment = ServiceDeskBottomSheetContent()).show(fragmentManager, "c7.g")
            }
        }
    }

    /** Opens a section's, service's or result's link: a screen of the app when it maps to one. */
    fun handleUrl(url: String) {
        viewModelScope.launch {
            runWithState { locator -> (locator.linkHandler as LinkHandler).handleLink(url, null, true) }
        }
    }

    private fun ServiceDeskSearchGroup.toModel() = ServiceDeskSearchGroupModel(
        name, results.orEmpty().map { ServiceDeskSearchEntityModel(it.id, it.name, it.tapUrl) }
    )

    init {
        launchIo {
            // collectLatest cancels an unfinished lookup when the query changes, so only the
            // newest query's groups reach services. The first value is the query at construction.
            searchQuery.collectLatest { query ->
                runWithState { locator -> searchServices(locator, query) }
            }
        }
        launchIo {
            // defaultState reads both the list and the query, so a change to either one recomputes
            // the state.
            services.collect { mutableState.value = defaultState() }
        }
        launchIo {
            searchQuery.collect { mutableState.value = defaultState() }
        }
    }

    override fun defaultState(): ViewState {
        // Empty and filled apply only to a non-blank query. A blank query always yields loading,
        // whatever the list holds.
        return if (TextUtils2.isNotBlank(searchQuery.value) && services.value.isEmpty()) {
            ContentStateHolder.empty
        } else if (TextUtils2.isNotBlank(searchQuery.value) && services.value.isNotEmpty()) {
            ContentStateHolder.filled
        } else {
            ScreenStates.loadingState
        }
    }
}
