package viewmodels.track

import analysis.NavigationRoute
import app.forms.FormFilterJob
import app.forms.Identifiable
import app.forms.ListQuery
import app.ui.PushRepository
import androidx.datastore.preferences.protobuf.l1_2
import kotlinx.serialization.KSerializer
import track.coroutines.TrackEntityModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

/**
 * The search field is shown on the first load.
 */
class TrackViewModel() : FormSearchableViewModel<TrackEntityModel>(searchVisibleOnFirstLoad = true) {

    /**
     * Every page, including offsets above zero, is passed to searchItems with the query unchanged.
     */
    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): Any {
        val repo = locator.track as PushRepository
        val r = repo.searchItems(query)
        return r
    }

    override fun getRecentSearchSource(): KSerializer<TrackEntityModel> {
        return l1_2.d(TrackEntityModel.serializer())
    }

    override suspend fun onItemSelected(
        locator: ServiceLocator,
        item: Identifiable,
        isChecked: Boolean,
        currentType: FormFilterJob,
    ) {
        // The cast throws for any item that is not a TrackEntityModel, and isChecked does not
        // affect the navigation.
        val m = item as TrackEntityModel
        locator.navigation.navigate(NavigationRoute.trackByIdRoute.withId(m.id))
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
    }
}
