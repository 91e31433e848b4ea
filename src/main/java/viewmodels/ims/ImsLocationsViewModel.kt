/*
 * Lists IMS locations as a tree of rows that unfold on tap. Paging yields only a first page: the
 * root location's children, or, on a non-blank search, the matching entity items. Resumed and
 * returned queries, and any later offset, come back empty, and there is no full fetch. Unfolding
 * loads a location's children into the tapped row, and a recursive flatten can turn the tree into
 * a flat list.
 */
package viewmodels.ims

import app.data.response.FilterAction
import app.forms.FormState
import app.forms.ListQuery
import app.ims.models.ImsLocationModel
import app.sheets.LoadingState
import app.sheets.ViewState
import app.ui.deepLinks
import texts.isNotNullOrEmpty
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ImsLocationsViewModel() : FormSearchableViewModel<ImsLocationModel>() {

    fun flattenLocations(
        location: ImsLocationModel,
    ): List<ImsLocationModel> {
        // Depth first: each item's descendants come before the item, and an item not found through
        // findItemById contributes only itself. A root with child A, whose children are B and C
        // with no children of their own, flattens to B, C, A.
        return location
            .items
            ?.flatMap { item ->
                val identifiable = findItemById(item.id)
                (identifiable?.let { flattenLocations(location = it) } ?: emptyList()).plus(
                    element = item as ImsLocationModel
                )
            }.orEmpty()
    }

    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        query: ListQuery
    ): FormState {
        if (
            query.filterType == FilterAction.Resume ||
            query.filterType == FilterAction.Return ||
            query.offset > 0
        ) {
            return FormState()
        }
        if (
            query.filterType == FilterAction.Search &&
            isNotNullOrEmpty(query.search) &&
            query.search.isNotBlank()
        ) {
            return serviceLocator.ims.loadEntityItems(query = query)
        }

        val location = serviceLocator.ims.loadLocation(query = null)
        return FormState(
            items = location.items ?: emptyList()
        )
    }

    override fun defaultState(): ViewState {
        val state = super.defaultState()
        // A loading state from the base is replaced by a fresh LoadingState; any other state is
        // returned unchanged.
        return if (state is LoadingState) LoadingState() else state
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) = Unit

    /**
     * A row's tap: a location with a link opens it; another one folds, or unfolds with its children loaded
     * (the row shows its loading until they come).
     */
    fun expand(model: ImsLocationModel) {
        val link = model.tapLink
        when {
            link != null -> launchIo { serviceLocator.deepLinks.open(link) }
            // Folding only clears the flag; the loaded children stay on the model.
            model.isExpanded -> updateItemAt(null) { model.copy(isExpanded = false) }
            else -> {
                updateItemAt(null) { model.copy(isLoading = true) }
                launchIo {
                    val loaded = serviceLocator.ims.loadLocation(model.id)
                    // The new row is copied from the model as it was tapped, with children and
                    // hasItems taken from the loaded location.
                    updateItemAt(null) { model.copy(isExpanded = true, isLoading = false, items = loaded.items, hasItems = loaded.hasItems) }
                }
            }
        }
    }
}
