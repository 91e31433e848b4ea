/*
 * Backs the paged, searchable list of service desk applications. fetchAll reads the cached
 * configuration to build the tabs and the starting filters. fetchPage turns each ListQuery into a
 * ServiceDeskApplicationsRequest and maps the returned rows to list models, each with a formatted
 * date and a status badge. The response's own empty screen is used when there are no rows.
 * showDetails opens one application by its id.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package viewmodels.servicedesk

import analysis.NavigationRoute
import app.files.model.BadgeModel
import app.files.model.ThemeColor
import app.forms.FormState
import app.forms.ListQuery
import app.servicedesk2.ServiceDeskApplicationSimple
import app.servicedesk2.ServiceDeskApplicationsRequest
import app.ui.ServiceDeskRepository
import form.FormTabGroup
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import servicedesk2.ServiceDeskApplicationSimpleModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ServiceDeskApplicationsViewModel : FormSearchableViewModel<ServiceDeskApplicationSimpleModel>() {
    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        query: ListQuery,
    ): FormState {
        val repository = serviceLocator.serviceDesk as ServiceDeskRepository
        // The selected tab is the status group; a blank group, search or tag list is left out.
        val request = ServiceDeskApplicationsRequest(
            offset = query.offset,
            limit = query.limit,
            group = query.group.takeIf { !it.isNullOrBlank() },
            searchQuery = query.search.takeIf { it.isNotBlank() },
            filters = query.tags.takeIf { it.isNotEmpty() },
        )

        val response = repository.searchServiceDeskItems(request)
        // The empty screen comes from the server response instead of being built here.
        return FormState(primary = response.emptyScreen, items = response.items.map { it.toModel() })
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        val repository = serviceLocator.serviceDesk as ServiceDeskRepository
        val filterResponse = repository.loadCachedConfiguration()

        // Each group string serves as both the tab's key and its title, so the selected tab's key
        // is sent back as the request's group.
        setGroups(filterResponse.groups.map { FormTabGroup(it, it) })
        // The filters are copied into a new HashMap with nullable String keys before being
        // applied.
        applyFilters(HashMap<String?, kotlinx.serialization.json.JsonElement>(filterResponse.filters.filters))
    }

    /** Opens the application's details. */
    fun showDetails(item: ServiceDeskApplicationSimpleModel) {
        // viewModelScope runs on the main dispatcher by default, which is where navigation is
        // called from.
        viewModelScope.launch {
            runWithState { locator ->
                locator.navigation.navigate(NavigationRoute.serviceDeskApplicationByIdRoute.withId(item.id))
            }
        }
    }

    /** The row model: the creation date as day.month.year, the status as its badge. */
    private fun ServiceDeskApplicationSimple.toModel() = ServiceDeskApplicationSimpleModel(
        id = id,
        created = created?.let {
            // The date is formatted in the device's time zone. For example, epoch millisecond 0 on
            // a UTC device gives "01.01.1970".
            DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZoneId.systemDefault())
                .format(java.time.Instant.ofEpochMilli(it.toEpochMilliseconds()))
        },
        name = name,
        badges = ArrayList(listOfNotNull(status?.let {
            // The single status colour fills both ThemeColor arguments. With no status, the badge
            // list is empty.
            BadgeModel(icon = it.image, label = it.name, color = it.color?.let { color -> ThemeColor(color, color) })
        })),
    )
}
