package viewmodels.ppinfo

import catalog.PPInfoCatalogFilter
import ej.u_2
import kotlinx.coroutines.flow.asStateFlow
import product.PPInfoListProduct
import states.SearchState
import app.sheets.ViewState
import app.state.TextUtils2
import viewmodels.base.BaseViewModel

class PPInfoViewModel : BaseViewModel(ViewState.error) {

    private val _favouriteItems = createState(listOf<PPInfoListProduct>())

    private val _accessItems = createState(listOf<PPInfoListProduct>())

    private val _searchItems = createState(listOf<PPInfoListProduct>())

    val favouriteItems = _favouriteItems.asStateFlow()

    val accessItems = _accessItems.asStateFlow()

    val searchItems = _searchItems.asStateFlow()

    var filter: PPInfoCatalogFilter? = null

    private val query = createState("")

    private val isExpanded = createState(false)

    init {
        launchIo {
        }
        launchIo {
        }
        launchIo {
        }
    }

    override fun defaultState(): ViewState {
        return when {
            // The branch order matters. An expanded view with a blank query is idle, even when
            // lists have items.
            isExpanded.value && !TextUtils2.isNotBlank(query.value) -> SearchState.idle
            // A non-blank query shows noResults or results, depending only on searchItems.
            TextUtils2.isNotBlank(query.value) -> if (searchItems.value.isEmpty()) SearchState.noResults else SearchState.results
            // Otherwise, the view is empty when u_2.n1 of the accessible and favourite lists is
            // empty, and loading if not.
            u_2.n1(_accessItems.value, _favouriteItems.value).isEmpty() -> ViewState.empty
            else -> ViewState.loading
        }
    }

    override suspend fun onStart() {
        runWithLoaderAwait {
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
