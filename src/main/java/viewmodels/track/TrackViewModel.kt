/*
 * Lists track entities page by page from the track repository's search and opens the chosen
 * entity's screen.
 */
package viewmodels.track

import analysis.NavigationRoute
import app.forms.Identifiable
import app.forms.ListQuery
import app.ui.PushRepository
import kotlinx.serialization.KSerializer
import track.coroutines.TrackEntityModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class TrackViewModel() : FormSearchableViewModel<TrackEntityModel>() {

    /**
     * Each page is whatever searchItems returns for the query, passed on unchanged.
     */
    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): Any {
        val repo = locator.track as PushRepository
        return repo.searchItems(query)
    }

    override fun getRecentSearchSource(): KSerializer<TrackEntityModel> {
        return TrackEntityModel.serializer()
    }

    /**
     * Navigates to the entity route built from item.id.
     */
    override suspend fun onItemSelected(
        locator: ServiceLocator,
        item: TrackEntityModel,
        isChecked: Boolean,
    ) {
        // isChecked does not affect the navigation.
        locator.navigation.navigate(NavigationRoute.trackByIdRoute.withId(item.id))
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
    }

    /** The list's info: its title and subtitle in a dialog. */
    fun showInfoBottomSheet() {
        // An empty title falls back to "Track", so a list titled "" shows "Track" over its current
        // subtitle.
        serviceLocator.dialog.showDialog(titleFlow.value.ifEmpty { "Track" }, subtitleFlow.value, null)
    }
}
