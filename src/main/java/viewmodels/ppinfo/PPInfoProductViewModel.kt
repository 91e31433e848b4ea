package viewmodels.ppinfo

import androidx.core.app.ShareCompat
import app.navigation.types.AlertConfig
import app.ui.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import product.DetailedProduct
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

    // The attribute group whose tab is selected.
    val selectedTab = createState(0)

    fun onTabSelected(index: Int) {
        selectedTab.value = index
    }

    // The product's link goes to the share sheet.
    fun onShareClick() {
        val link = (product.value as DetailedProduct?)?.shareLink ?: return
        val activity = AppContext.activity ?: return
        launchIo {
            withContext(Dispatchers.Main) {
                ShareCompat.IntentBuilder(activity).setType("text/plain").setText(link).startChooser()
            }
        }
    }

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
