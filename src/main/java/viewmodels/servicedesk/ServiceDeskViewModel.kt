package viewmodels.servicedesk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import app.sheets.ContentStateHolder
import app.sheets.ScreenStates
import app.sheets.ViewState
import app.state.TextUtils2
import unnamed.ServiceLocator
import viewmodels.base.BaseViewModel

class ServiceDeskViewModel : BaseViewModel() {

    private val errorMessage = createState<String?>(null)
    private val infoMessage = createState<String?>(null)
    private val services = createState<List<Any>>(listOf())
    val errorState: StateFlow<String?> = errorMessage.asStateFlow()
    val infoState: StateFlow<String?> = infoMessage.asStateFlow()

    val searchQuery: MutableStateFlow<String> = createState("")
    val servicesState = services.asStateFlow()
    private val isLoading = createState(false)

    suspend fun searchServices(f: ServiceLocator, query: String) {
        services.value = f.serviceDesk.loadServiceDeskGroups(query)
    }

    init {
        launchIo {
            // Initial load for the query value at construction time.
            searchServices(ServiceLocator, searchQuery.value)
        }
        launchIo {
            // collectLatest cancels an unfinished lookup when the query changes, so only the
            // newest query's groups reach services.
            searchQuery.collectLatest { query ->
                searchServices(ServiceLocator, query)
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
            ScreenStates.loading
        }
    }
}
