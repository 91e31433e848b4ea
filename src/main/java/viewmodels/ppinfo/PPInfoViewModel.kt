package viewmodels.ppinfo

import analysis.NavigationRoute
import catalog.PPInfoCatalogFilter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import product.PPInfoListProduct
import app.sheets.InfoItem
import app.sheets.ScreenStates
import app.sheets.ViewState
import app.state.TextUtils2
import viewmodels.base.BaseViewModel

class PPInfoViewModel : BaseViewModel(ScreenStates.failedState) {

    private val _favouriteItems = createState(listOf<PPInfoListProduct>())

    private val _accessItems = createState(listOf<PPInfoListProduct>())

    private val _searchItems = createState(listOf<PPInfoListProduct>())

    val favouriteItems = _favouriteItems.asStateFlow()

    val accessItems = _accessItems.asStateFlow()

    val searchItems = _searchItems.asStateFlow()

    var filter: PPInfoCatalogFilter? = null

    val query = createState("")

    val isExpanded = createState(false)

    init {
        // A non-blank query searches the products; a newer query cancels the search before it.
        launchIo {
            query.collectLatest { text ->
                if (TextUtils2.isNotBlank(text)) {
                    runWithState { locator -> _searchItems.value = locator.ppinfoService.searchFavourites(text.trim()) }
                } else {
                    _searchItems.value = emptyList()
                }
                mutableState.value = defaultState()
            }
        }
        launchIo {
            isExpanded.collect { mutableState.value = defaultState() }
        }
        launchIo {
            searchItems.collect { mutableState.value = defaultState() }
        }
    }

    override fun defaultState(): ViewState {
        return when {
            // The branch order matters. An expanded view with a blank query is idle, even when
            // lists have items.
            isExpanded.value && !TextUtils2.isNotBlank(query.value) -> ScreenStates.idleState
            // A non-blank query shows nothing found or the results, depending only on searchItems.
            TextUtils2.isNotBlank(query.value) -> if (searchItems.value.isEmpty()) InfoItem() else ScreenStates.idleState
            // Otherwise, the view is empty when both the accessible and favourite lists are empty.
            (_accessItems.value + _favouriteItems.value).isEmpty() -> InfoItem()
            else -> ScreenStates.idleState
        }
    }

    override suspend fun onStart() {
        executeWithState(ScreenStates.loadingState) { locator ->
            filterItems { locator.ppinfoService.getFavourites() }
        }
    }

    fun toggleSearch(expanded: Boolean) {
        isExpanded.value = expanded
    }

    fun setQuery(text: String) {
        query.value = text
    }

    // Opens the product's card.
    suspend fun setProduct(product: PPInfoListProduct) {
        goToDetails(product.code)
    }

    fun openDrawer(product: PPInfoListProduct) {
        launchIo { setProduct(product) }
    }

    fun goToDetails(code: String) {
        launchIo { runWithState { locator -> locator.navigation.navigate(NavigationRoute.productByIdRoute.withId(code)) } }
    }

    // The card that a search result opens is loaded ahead of the navigation.
    fun loadStaticProductSearchDetails(code: String) {
        launchIo { runWithState { locator -> locator.ppinfoService.fetchProductInfo(code) } }
    }

    // The favourite switch: the server toggles the mark, the cached favourites are dropped and the
    // lists load anew.
    fun setSwitchNextState(product: PPInfoListProduct) {
        launchIo {
            runWithState { locator ->
                locator.memoryCache.removeFromAll("ppinfo-favourites")
                locator.api.productApi.toggleFavourite(product.code)
                filterItems { locator.ppinfoService.getFavourites() }
            }
        }
    }

    // Loads the products and splits them into favourite and accessible ones
    private suspend fun filterItems(loader: suspend () -> List<PPInfoListProduct>) {
        // An item can land in both lists, or in neither if it is neither favourite nor owned.
        val items = loader()
        _favouriteItems.value = items.filter { it.isFavourite }
        _accessItems.value = items.filter { it.isOwner }
    }
}
