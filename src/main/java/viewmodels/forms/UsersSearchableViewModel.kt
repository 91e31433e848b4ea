package viewmodels.forms

import definitions.api.statuspage.FormSearchableResponse
import definitions.api.directory.UserResponse
import app.forms.FormState
import app.forms.ListQuery
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import mapping.toRowModel
import analysis.NavigationRoute
import form.FormSearchableRequest
import text.hasText
import unnamed.ServiceLocator
import app.ui.actions.UserRowViewModel

class UsersSearchableViewModel(route: NavigationRoute) : GenericFormSearchableViewModel<UserRowViewModel>(route) {

    override suspend fun fetchPage(context: ServiceLocator, query: ListQuery): FormState {
        // Without a fetch URL there is nothing to load
        val url = fetchUrl ?: return FormState()
        context.session()
        context.api()
        // A blank group and empty filters are sent as null instead of empty values.
        val request = FormSearchableRequest(
            query.limit,
            query.page,
            query.anchorId,
            query.search,
            query.group.takeIf { hasText(it) },
            query.filters.takeIf { it.isNotEmpty() }
        )
        val client = context.api().client
        // Item order follows the response. The page info is passed on unchanged so the next page
        // can be requested.
        val response = client.post {
            url(url)
            setBody(request)
        }.body<FormSearchableResponse<UserResponse>>()
        return FormState(
            response.items.map { it.toRowModel(context) },
            response.pageInfo
        )
    }
}
