/*
 * Loads one page of user rows for a searchable form list by posting the list query as JSON to the
 * route's fetchUrl. The response's empty-screen variants, title and users are mapped into a
 * FormState, with each user turned into a row model.
 */
package viewmodels.forms

import model.billing.FormSearchableResponse
import definitions.api.directory.UserResponse
import app.forms.FormState
import app.forms.ListQuery
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import mapping.toRowModel
import analysis.NavigationRoute
import form.FormSearchableRequest
import unnamed.ServiceLocator
import app.ui.actions.UserRowViewModel

class UsersSearchableViewModel(route: NavigationRoute) : GenericFormSearchableViewModel<UserRowViewModel>(route) {

    override suspend fun fetchPage(context: ServiceLocator, query: ListQuery): FormState {
        // Without a fetch URL there is nothing to load
        val url = fetchUrl ?: return FormState()
        // A blank or null group and an empty filter map are sent as null, while offset, limit,
        // category and search pass through unchanged.
        val request = FormSearchableRequest(
            query.offset,
            query.limit,
            query.category,
            query.group.takeIf { !it.isNullOrBlank() },
            query.search,
            query.filters.takeIf { it.isNotEmpty() }
        )
        val client = context.api.httpClient
        // Item order follows the response; the next page starts after its last item.
        val response = client.post {
            url(url)
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body<FormSearchableResponse<UserResponse>>()
        // primary takes the response's emptyScreen and secondary its focusSearchEmptyScreen, so
        // the two empty states stay distinct.
        return FormState(
            primary = response.emptyScreen,
            secondary = response.focusSearchEmptyScreen,
            label = response.title,
            items = response.items.map { it.toRowModel() }
        )
    }
}
