package viewmodels.ppinfo

import app.navigation.types.AlertConfig
import kotlinx.coroutines.flow.asStateFlow
import analysis.AlertLevel
import app.sheets.ScreenStates
import viewmodels.base.BaseViewModel

class PPInfoProductViewModel(
    val id: String
) : BaseViewModel(ScreenStates.failedState) {

    // The product's card (a product.DetailedProduct) once loaded.
    val _product = createState<Any?>(null)
    val product = _product.asStateFlow()

    private val _counter = createState(0)

    // The favourite star: the server toggles the mark, the cached favourites are dropped (the next read
    // fetches them again) and the card loads anew with the new mark.
    fun onFavouriteClick() {
        launchIo {
            runWithState { locator ->
                locator.memoryCache.removeFromAll("ppinfo-favourites")
                locator.api.productApi.toggleFavourite(id)
                _product.value = locator.ppinfoService.fetchProductInfo(id)
            }
        }
    }

    override suspend fun onStart() {
        // Errors use an Alert-level config that is not shown once the screen is gone.
        executeWithState(ScreenStates.loadingState, AlertConfig().apply {
            level = AlertLevel.Alert
            cancelable = false
        }) { locator ->
            _product.value = locator.ppinfoService.fetchProductInfo(id)
        }
    }
}
