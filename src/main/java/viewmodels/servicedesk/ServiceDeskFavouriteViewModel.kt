package viewmodels.servicedesk

import app.navigation.types.AlertConfig
import analysis.AlertLevel
import app.sheets.ScreenStates
import viewmodels.base.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ServiceDeskFavouriteViewModel : BaseViewModel(ScreenStates.failed) {
    private val items = createStateFlow(emptyList<SDIItem>())
    val itemsState: StateFlow<List<SDIItem>> = items.asStateFlow()

    override fun defaultState() = if (items.value.isEmpty()) ScreenStates.content else ScreenStates.loading
    /**
     * Runs an empty action only to apply a non-cancelable Alert and a state, failed when there are
     * no items and loading otherwise.
     */
    private suspend fun showEmptyAlert() {
        executeWithState(state = if (items.value.isEmpty()) ScreenStates.failed else ScreenStates.loading,
            alertConfig = AlertConfig().apply {
                level = AlertLevel.Alert
                cancelable = false
            }) {

        }
    }

    override suspend fun onStart() {
        super.onStart()
        // Called from onCreate, onStart and onDestroy, so the state is recomputed at each of them.
        showEmptyAlert()
    }

    override suspend fun onCreate() {
        super.onCreate()
        showEmptyAlert()
    }

    override suspend fun onDestroy() {
        super.onDestroy()
        showEmptyAlert()
    }
}
