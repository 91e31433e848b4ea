/*
 * Loads the blueprints of one service-desk category or service and filters them by a search query.
 * On start, reload fetches them under a mutex through runWithState and stores the title,
 * empty-screen data and mapped models in state flows. A collector on searchQuery runs search for
 * each new query and cancels the previous run. Both paths then recompute mutableState from
 * defaultState, which reads searchQuery, searchState, categories, loadFailed and templates.
 * updateFavourite sends a template's flag and, if the call throws, flips that flag in templates
 * before rethrowing.
 */
package viewmodels.servicedesk

import analysis.AlertLevel
import analysis.NavigationRoute
import app.navigation.types.AlertConfig
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import app.sheets.ContentStateHolder
import app.sheets.InfoItem
import app.sheets.ScreenStates
import app.sheets.ViewState
import app.state.TextUtils2
import app.servicedesk2.ServiceDeskBlueprint
import app.ui.LinkHandler
import app.ui.ServiceDeskRepository
import kotlinx.coroutines.flow.update
import servicedesk2.ServiceDeskBlueprintModel
import viewmodels.base.BaseViewModel

class ServiceDeskServiceViewModel(private val route: NavigationRoute) :
    BaseViewModel(ScreenStates.failedState) {

    companion object {
        @JvmStatic
        suspend fun search(viewModel: ServiceDeskServiceViewModel, query: String) {
            // Clears old results. While a non-blank query is filtered, searchState holds
            // ScreenStates.failedState. A blank query clears searchState and returns, so
            // defaultState follows the load instead.
            viewModel.categories.value = listOf()
            viewModel.searchState = if (TextUtils2.isNotBlank(query)) ScreenStates.failedState else null
            viewModel.mutableState.value = viewModel.defaultState()
            if (!TextUtils2.isNotBlank(query)) {
                return
            }

            // The templates whose name holds the query.
            val result =
                viewModel.runWithState(AlertConfig().apply { level = AlertLevel.Toast }) {
                    // Filters only templates that are already loaded, so with templates still null
                    // nothing matches. The query is trimmed and case is ignored: " vpn" matches
                    // "VPN access".
                    viewModel.categories.value = viewModel.templates.value.orEmpty()
                        .filter { it.name.contains(query.trim(), ignoreCase = true) }
                }
            // Throws if collectLatest cancelled this run for a newer query, so a stale run never
            // writes searchState.
            currentCoroutineContext().ensureActive()
            // Ignore the result if the query changed while the search was running
            if (viewModel.searchQuery.value == query) {
                // On success searchState is cleared, letting defaultState choose empty or filled
                // from categories. A failure leaves a message item instead.
                viewModel.searchState = if (result.isSuccess()) {
                    null
                } else {
                    InfoItem("Не удалось выполнить поиск")
                }
                viewModel.mutableState.value = viewModel.defaultState()
            }
        }
    }

    /**
     * When true, loadTemplates reads a category by section and id instead of a service by id.
     */
    val isTemplateRoute =
        route.route == NavigationRoute.serviceDeskCategoryByIdRoute.route

    val templates = createState<List<ServiceDeskBlueprintModel>?>(null)
    private val services = createState<Any?>(null)
    private val items = createState<Any?>(null)

    private val categories = createState<List<ServiceDeskBlueprintModel>>(listOf())

    val loadCounter = MutableStateFlow(0)
    private val mutex = Mutex()
    /**
     * Set when the last reload failed. defaultState shows the load error only while templates is
     * still null.
     */
    private var loadFailed = false

    val templatesState = templates.asStateFlow()
    val servicesState = services.asStateFlow()
    val itemsState = items.asStateFlow()
    val searchQuery: MutableStateFlow<String> = createState("")
    val categoriesState = categories.asStateFlow()

    private var searchState: ViewState? = null

    init {
        launchIo {
            // The first value, "", runs search once at construction, which only resets the search
            // state.
            searchQuery.collectLatest { query ->
                search(this@ServiceDeskServiceViewModel, query)
            }
        }
    }

    suspend fun reload() {
        // A reload started while another is running returns at once instead of waiting.
        if (!mutex.tryLock()) {
            return
        }
        try {
            loadFailed = false
            mutableState.value = defaultState()
            runWithState(AlertConfig().apply {
                level = AlertLevel.Alert
                cancelable = false
            }) { locator -> loadTemplates(locator.serviceDesk as ServiceDeskRepository) }.onFailure {
                this.loadFailed = true
            }
        } finally {
            // Runs on failure and cancellation too, so the lock is always released and the state
            // reflects loadFailed.
            mutex.unlock()
            mutableState.value = defaultState()
        }
    }

    override fun defaultState(): ViewState {
        // With a non-blank query the search state takes priority: searchState if set, otherwise
        // empty or filled depending on whether categories has matches.
        if (TextUtils2.isNotBlank(searchQuery.value)) {
            return searchState ?: if (categories.value.isEmpty()) ContentStateHolder.empty else ContentStateHolder.filled
        }

        // With the query blank: a failed load with no templates gives the error item; no templates
        // yet gives failedState; loaded templates give loadingState.
        return if (loadFailed && templates.value == null) {
            InfoItem("Не удалось загрузить шаблоны")
        } else if (templates.value == null) {
            ScreenStates.failedState
        } else {
            ScreenStates.loadingState
        }
    }

    override suspend fun onStart() {
        super.onStart()
        reload()
    }


    /**
     * A category's templates (the route's {ID}, in the section of its sectionId argument) or a
     * service's: each blueprint with its favourite flag.
     */
    private suspend fun loadTemplates(repository: ServiceDeskRepository) {
        val blueprints = if (isTemplateRoute) {
            // A route without a sectionId argument passes an empty string.
            val sectionId = route.arguments.firstOrNull { it.key == "sectionId" }?.value.orEmpty()
            val category = repository.loadServiceDeskDetails(sectionId, route.id)
            items.value = category.emptyScreen
            services.value = category.name
            category.blueprints
        } else {
            val service = repository.loadServiceDeskService(route.id)
            services.value = service.name
            service.blueprints
        }
        // Templates are assigned last, so defaultState leaves its null cases only after the titles
        // are set.
        templates.value = blueprints.map { it.toModel() }
    }

    private fun ServiceDeskBlueprint.toModel() =
        ServiceDeskBlueprintModel(id, name, tapUrl, favourite == true, restriction)

    /** Runs block as a request of this screen. */
    fun execute(block: suspend () -> Unit) {
        launchIo { runWithState { block() } }
    }

    /** Opens a template's link: its blueprint's screen. */
    suspend fun loadService(url: String) {
        (serviceLocator.linkHandler as LinkHandler).handleLink(url, null, true)
    }

    /** Stores the template's favourite flag; a failure puts the flag back. */
    suspend fun updateFavourite(template: ServiceDeskBlueprintModel) {
        try {
            (serviceLocator.serviceDesk as ServiceDeskRepository).setFavourite(template.id, template.favourite)
        } catch (e: Throwable) {
            // Restores the flag the user had before the toggle, and only on the template with the
            // same id; the rethrow passes the error to the caller.
            templates.update { list -> list?.map { if (it.id == template.id) it.copy(favourite = !template.favourite) else it } }
            throw e
        }
    }
}
