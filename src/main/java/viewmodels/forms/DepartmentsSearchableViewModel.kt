package viewmodels.forms

import form.FormSearchableRequest
import department.DepartmentModel
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import app.forms.FormState
import app.forms.ListQuery
import mappers.toDepartmentModel
import analysis.NavigationRoute
import definitions.api.directory.DepartmentResponse
import statuspage.FormSearchableResponse
import textutils.isNotNullOrBlank
import unnamed.ServiceLocator

class DepartmentsSearchableViewModel(
    route: NavigationRoute
) : GenericFormSearchableViewModel<DepartmentModel>(
    route
) {
    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        listQuery: ListQuery
    ): FormState {
        // Without a fetch URL no request is made and an empty FormState is returned.
        val url = fetchUrl ?: return FormState()

        serviceLocator.formApi
        serviceLocator.httpClient

        // A blank sort key and an empty tag list are both sent as null rather than as blank or
        // empty values.
        val searchableRequest = FormSearchableRequest(
            offset = listQuery.offset,
            limit = listQuery.pageSize,
            anchorId = listQuery.category,
            group = listQuery.searchText,
            searchQuery = if (listQuery.sortKey.isNotNullOrBlank()) listQuery.sortKey else null,
            filters = listQuery.tags.ifEmpty { null },
        )

        val client = serviceLocator.httpClient.client
        val httpResponse = client.post(url) {
            setBody(searchableRequest)
        }
        // The body is read as department responses, and each one is mapped to a DepartmentModel in
        // the same order.
        val flowResponse = httpResponse.body<FormSearchableResponse<DepartmentResponse>>()

        return FormState(
            primary = flowResponse.emptyScreen,
            items = flowResponse.items.map(DepartmentResponse::toDepartmentModel),
        )
    }
}
