package viewmodels.servicedesk

import app.forms.FormState
import app.forms.ListQuery
import app.servicedesk2.ServiceDeskApplicationsRequest
import servicedesk2.ApplicationSimpleModel
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ServiceDeskApplicationsViewModel : FormSearchableViewModel<ApplicationSimpleModel>() {
    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        query: ListQuery,
    ): FormState<ApplicationSimpleModel> {
        val repository = serviceLocator.serviceDesk
        // Paging, search, sort and tag values are passed by position, so their order must match
        // the request constructor.
        val request = ServiceDeskApplicationsRequest(
            query.offset,
            query.pageSize,
            query.searchText,
            query.sortKey,
            query.tags,
        )

        return repository.searchServiceDeskItems(request)
    }

    override suspend fun fetchAll(serviceLocator: ServiceLocator) {
        val repository = serviceLocator.serviceDesk
        // Groups and default filters come from the cached configuration, not from each page
        // request.
        val filterResponse = repository.loadCachedConfiguration()

        setGroups(filterResponse.groups)
        applyFilters(filterResponse.filters.filterMap)
    }
}
