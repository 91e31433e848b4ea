/*
 * Loads one page of departments for a searchable form: fetchPage turns a ListQuery into a JSON
 * POST to the inherited fetchUrl, decodes a page of DepartmentResponse items and maps them, with
 * the response's empty-screen texts and title, into a FormState. Picking an item hands its tapUrl
 * to the link handler.
 */
package viewmodels.forms

import form.FormSearchableRequest
import department.DepartmentModel
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import app.forms.FormState
import app.forms.ListQuery
import mappers.toDepartmentModel
import analysis.NavigationRoute
import definitions.api.directory.DepartmentResponse
import model.billing.FormSearchableResponse
import app.ui.LinkHandler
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

        // A blank search text and an empty filter list are both sent as null rather than as blank
        // or empty values.
        val searchableRequest = FormSearchableRequest(
            offset = listQuery.offset,
            limit = listQuery.limit,
            anchorId = listQuery.category,
            group = listQuery.group,
            searchQuery = if (!listQuery.search.isNullOrBlank()) listQuery.search else null,
            filters = listQuery.filters.ifEmpty { null },
        )

        val client = serviceLocator.api.httpClient
        val httpResponse = client.post(url) {
            contentType(ContentType.Application.Json)
            setBody(searchableRequest)
        }
        // The body is read as a searchable response whose items are departments; each item is then
        // converted with toDepartmentModel.
        val flowResponse = httpResponse.body<FormSearchableResponse<DepartmentResponse>>()

        return FormState(
            primary = flowResponse.emptyScreen,
            secondary = flowResponse.focusSearchEmptyScreen,
            label = flowResponse.title,
            items = flowResponse.items.map(DepartmentResponse::toDepartmentModel),
        )
    }

    /** A picked department opens its link (tapUrl), where it has one. */
    override suspend fun onItemSelected(serviceLocator: ServiceLocator, entity: DepartmentModel, selected: Boolean) {
        entity.tapUrl?.let { (serviceLocator.linkHandler as LinkHandler).openUrl(it) }
    }
}
