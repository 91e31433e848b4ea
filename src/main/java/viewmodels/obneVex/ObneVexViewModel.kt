/*
 * Pages the tech-block list from the service desk API and maps each result into ObneVexEntityModel
 * for the searchable form. fetchPage posts the current query and returns the server's empty-screen
 * state along with the mapped items. fetchAll reads the configuration endpoint to set the list's
 * tabs. Selecting an item navigates to that block's card by its id.
 */
package viewmodels.obneVex

import model.billing.FormSearchableResponse
import definitions.api.obnevex.ObneVexEntity
import form.FormSearchableRequest
import analysis.NavigationRoute
import form.FormTabGroup
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import app.garnerel.ObneVexEntityModel
import app.forms.FormState
import app.forms.ListQuery
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import unnamed.ServiceLocator
import viewmodels.forms.FormSearchableViewModel

class ObneVexViewModel: FormSearchableViewModel<ObneVexEntityModel>() {
    override suspend fun fetchPage(
        locator: ServiceLocator,
        query: ListQuery,
    ): FormState {
        locator.form
        val url = locator.api.serviceDeskApi.buildUrl("/tech-block")

        // Paging, anchor and group come straight from the query. A blank search and empty filters
        // are sent as null rather than as empty values.
        val remote = locator.api.serviceDeskApi.client.post(url) {
            setBody(
                FormSearchableRequest(
                    limit = query.limit,
                    offset = query.offset,
                    anchorId = query.category,
                    group = query.group,
                    searchQuery = query.search.takeIf { it.isNotBlank() },
                    filters = query.filters.takeIf { it.isNotEmpty() }
                )
            )
        }.body<FormSearchableResponse<ObneVexEntity>>()

        // Primary carries the server's emptyScreen state. In each item a null header becomes ""
        // and null badges become an empty list; the other fields are copied as they come.
        return FormState(
            primary = remote.emptyScreen,
            items = remote.items.map { dto ->
                ObneVexEntityModel(
                    id = dto.id,
                    title = dto.title,
                    header = dto.header.orEmpty(),
                    date = dto.date,
                    shareLink = dto.shareLink,
                    description = dto.description,
                    badges = dto.badges ?: emptyList(),
                )
            }
        )
    }

    override suspend fun fetchAll(locator: ServiceLocator) {
        val configUrl = locator.api.serviceDeskApi.buildUrl("/tech-block/configuration")
        // The list's tabs are the configuration's groups.
        val config = locator.api.serviceDeskApi.client.get(configUrl).body<JsonObject>()
        // A missing "groups" key leaves no tabs. Each group string is passed as both arguments, so
        // ["a","b"] gives FormTabGroup("a","a") and FormTabGroup("b","b"). An element that isn't a
        // JSON primitive makes jsonPrimitive throw.
        setGroups(config["groups"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }.map { FormTabGroup(it, it) })
    }

    /** A tapped tech block opens its card. */
    override suspend fun onItemSelected(serviceLocator: ServiceLocator, entity: ObneVexEntityModel, selected: Boolean) {
        // The selected flag is ignored; the route is built only from the entity's id.
        serviceLocator.navigation.navigate(NavigationRoute.tbByIdRoute.withId(entity.id))
    }
}
