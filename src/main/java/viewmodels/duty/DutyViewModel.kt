package viewmodels.duty

import analysis.NavigationRoute
import app.forms.FormState
import app.forms.Identifiable
import app.ui.ServiceDeskRepository
import duty.DutyConfiguration
import duty.DutyTeam
import duty.DutyTeamsRequest
import form.FormTabGroup
import unnamed.ServiceLocator
import app.forms.ListQuery
import viewmodels.forms.FormSearchableViewModel

/**
 * Represents the view-model for the duty items.
 */
class DutyViewModel(route: NavigationRoute) : FormSearchableViewModel<DutyTeam>(route = route) {
    /**
     * Fetches a page with the pagination query parameters.
     * @param locator the current service locator instance.
     * @param query the pagination query instance.
     */
    override suspend fun fetchPage(locator: ServiceLocator, query: ListQuery): FormState {
        // Map the block and return the form state ...
        return locator.duty.let {
            // Obtain the page and display the items ...
            (it as ServiceDeskRepository).submitServiceDeskForm(
                DutyTeamsRequest(
                    offset = query.offset,
                    limit = query.limit,
                    searchQuery = query.search.takeIf { text -> text.isNotBlank() },
                    group = query.group
                )
            )
        }
    }

    /** A team's card: opens the team's schedule. */
    fun openDetails(team: Identifiable) {
        launchIo { runWithState { it.navigation.navigate(NavigationRoute.dutyByIdRoute.withId(team.id)) } }
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
        // Acquire and isolate the data store instance ...
        val repository = locator.duty as ServiceDeskRepository

        // Read the cached configuration, if any ...
        val cached = try {
            repository.readCachedValue("duty-configuration", DutyConfiguration.serializer())
        } catch (e: Throwable) {
            // A read or decode failure is printed and treated as no cache, so a corrupt entry
            // leads to a blocking load instead of an error.
            println(e)
            null
        }

        // Refresh in the background when cached, else load it now ...
        val configuration = if (cached != null) {
            // The groups set below come from the cached copy. The background load's result is not
            // read in this method.
            repository.launchOn { repository.runInScope(null) { repository.loadDutyConfiguration() } }
            cached
        } else {
            // Without a cache, fetchAll waits for the load, and any exception it throws propagates
            // to the caller.
            repository.loadDutyConfiguration()
        }

        setGroups(groups = configuration.groups.map { FormTabGroup(id = it.id, label = it.title.orEmpty()) })

        // Reload the items without filters ...
        applyFilters(emptyMap())
    }
}
