package viewmodels.servicedesk

import app.navigation.types.AlertConfig
import analysis.AlertLevel
import app.sheets.ContentStateHolder
import app.sheets.ScreenStates
import app.ui.LinkHandler
import app.ui.ServiceDeskRepository
import viewmodels.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import servicedesk2.ServiceDeskBlueprintModel

class ServiceDeskFavouriteViewModel : BaseViewModel(ScreenStates.failedState) {
    val items: MutableStateFlow<List<ServiceDeskBlueprintModel>> = createState(emptyList())
    val itemsState: StateFlow<List<ServiceDeskBlueprintModel>> = items.asStateFlow()

    override fun defaultState() = if (items.value.isEmpty()) ContentStateHolder.empty else ScreenStates.loadingState
    /**
     * Loads the favourite templates under a non-cancelable Alert, showing failed (the shimmer) while
     * there are no items and loading otherwise.
     */
    private suspend fun showEmptyAlert() {
        executeWithState(state = if (items.value.isEmpty()) ScreenStates.failedState else ScreenStates.loadingState,
            alert = AlertConfig().apply {
                level = AlertLevel.Alert
                cancelable = false
            }) { locator ->
            items.value = (locator.serviceDesk as ServiceDeskRepository).loadFavouriteBlueprints()
                .map { ServiceDeskBlueprintModel(it.id, it.name, it.tapUrl, true, it.restriction) }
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

    /** Opens a template's link: its blueprint's screen. */
    suspend fun open(url: String) {
        runWithState { locator -> (locator.linkHandler as LinkHandler).handleLink(url, null, true) }
    }

    /**
     * Stores the template's favourite flag; the star stays in the list until the next load, so it
     * can be put back. A failure restores the flag.
     */
    suspend fun updateFavourite(item: ServiceDeskBlueprintModel) {
        runWithState { locator ->
            try {
                (locator.serviceDesk as ServiceDeskRepository).setFavourite(item.id, item.favourite)
            } catch (e: Throwable) {
                items.update { list -> list.map { if (it.id == item.id) it.copy(favourite = !item.favourite) else it } }
                throw e
            }
        }
    }
}
