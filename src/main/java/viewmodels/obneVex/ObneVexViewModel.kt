package viewmodels.obneVex

import model.billing.FormSearchableResponse
import app.domain.model.ApiEndpoints
import definitions.api.obnevex.ObneVexEntity
import form.FormSearchableRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import app.garnerel.ObneVexEntityModel
import app.ui.ServiceDeskRepository
import app.forms.FormState
import app.forms.ListQuery
import text.hasText
import unnamed.ServiceLocator
import util.appendPath
import util.toBadge
import viewmodels.forms.FormSearchableViewModel

class ObneVexViewModel: FormSearchableViewModel<ObneVexEntityModel>(
    isPaginationEnabled = true,
) {
    override suspend fun fetchPage(
        locator: ServiceLocator,
        query: ListQuery,
    ): FormState {
        locator.getForm()
        val url = locator.appendPath(
            baseUrl = ApiEndpoints.platformV1,
            segment = "/tech-block"
        )
        locator.getApi()

        // pageSize and offset set the paging window. sortKey is sent as null unless hasText holds,
        // and an empty tag list is sent as null.
        val remote = locator.getApi().client.post(url) {
            setBody(
                FormSearchableRequest(
                    limit = query.pageSize,
                    offset = query.offset,
                    anchorId = query.category,
                    group = query.searchText,
                    searchQuery = query.sortKey.takeIf { it.hasText() },
                    filters = query.tags.takeIf { it.isNotEmpty() }
                )
            )
        }.body<FormSearchableResponse<ObneVexEntity>>()

        // emptyScreen passes through unchanged. A null header becomes an empty string, and null
        // badges become an empty list.
        return FormState(
            emptyScreen = remote.emptyScreen,
            items = remote.items.map { dto ->
                ObneVexEntityModel(
                    id = dto.id,
                    title = dto.title,
                    header = dto.header.orEmpty(),
                    date = dto.date,
                    shareLink = dto.shareLink,
                    description = dto.description,
                    badges = dto.badges?.map { it.toBadge() } ?: emptyList(),
                )
            }
        )
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
        val applicationModuleRepository = locator.getForm()
        val configUrl = locator.appendPath(
            baseUrl = ApiEndpoints.platformV1,
            segment = "/tech-block/configuration"
        )
        // The form repository must be a ServiceDeskRepository; any other type makes this cast
        // throw ClassCastException.
        val config = (applicationModuleRepository as ServiceDeskRepository).loadCachedApplication(configUrl)
        applyRouteParams(config)
    }
}
