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
import viewmodels.base.BaseViewModel

class ServiceDeskServiceViewModel(private val route: NavigationRoute) :
    BaseViewModel(ScreenStates.failed) {

    companion object {
        @JvmStatic
        suspend fun search(viewModel: ServiceDeskServiceViewModel, query: String) {
            viewModel.categories.value = listOf()
            // A non-blank query parks searchState on a placeholder until the search finishes. A
            // blank query clears it, so defaultState falls back to the template states.
            viewModel.searchState = if (TextUtils2.isNotBlank(query)) ScreenStates.failed else null
            viewModel.mutableState.value = viewModel.defaultState()
            if (!TextUtils2.isNotBlank(query)) {
                return
            }

            val result =
                viewModel.runWithState(AlertConfig().apply { alertLevel = AlertLevel.Toast }) { query }
            // collectLatest cancels this call when a newer query arrives. Stopping here keeps a
            // stale search from writing its result.
            currentCoroutineContext().ensureActive()
            // Ignore the result if the query changed while the search was running
            if (viewModel.searchQuery.value == query) {
                viewModel.searchState = if (result.isSuccess()) {
                    null
                } else {
                    InfoItem("Не удалось выполнить поиск")
                }
                viewModel.mutableState.value = viewModel.defaultState()
            }
        }
    }

    val isTemplateRoute =
        route.route == NavigationRoute.serviceDeskCategoryByIdRoute.route

    private val templates = createState<Any?>(null)
    private val services = createState<Any?>(null)
    private val items = createState<Any?>(null)

    private val categories = createState<List<Any>>(listOf())

    private val loadCounter = MutableStateFlow(0)
    private val mutex = Mutex()
    private var loadFailed = false

    val templatesState = templates.asStateFlow()
    val servicesState = services.asStateFlow()
    val itemsState = items.asStateFlow()
    val searchQuery: MutableStateFlow<String> = createState("")
    val categoriesState = categories.asStateFlow()

    private var searchState: ViewState? = null

    init {
        launchIo {
            searchQuery.collectLatest { query ->
                search(this@ServiceDeskServiceViewModel, query)
            }
        }
    }

    suspend fun reload() {
        // tryLock makes an overlapping reload return at once instead of waiting, so only one
        // reload runs at a time.
        if (!mutex.tryLock()) {
            return
        }
        try {
            loadFailed = false
            mutableState.value = defaultState()
            runWithState(AlertConfig().apply {
                alertLevel = AlertLevel.Alert
                cancelable = false
            }) { null }.onFailure {
                this.loadFailed = true
            }
        } finally {
            // The finally block runs on failure or cancellation too, so the lock is always
            // released and the screen state recomputed.
            mutex.unlock()
            mutableState.value = defaultState()
        }
    }

    override fun defaultState(): ViewState {
        // A non-blank query takes precedence. The search state, or empty/filled by category count,
        // replaces the template load state.
        if (TextUtils2.isNotBlank(searchQuery.value)) {
            return searchState ?: if (categories.value.isEmpty()) ContentStateHolder.empty else ContentStateHolder.filled
        }

        // The error item appears only when the last load failed and no templates are present.
        // Templates kept from an earlier load stay visible after a later failure.
        return if (loadFailed && templates.value == null) {
            InfoItem("Не удалось загрузить шаблоны")
        } else if (templates.value == null) {
            ScreenStates.failed
        } else {
            ScreenStates.loading
        }
    }

    override suspend fun onStart() {
        super.onStart()
        reload()
    }


}
