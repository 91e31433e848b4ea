/*
 * Drives the IMS search list. The search text comes from the route's "searchQuery" argument, pages
 * come straight from the IMS service, and recent entries are stored with the entity list
 * serializer. Tapping an entity writes it to the shared cache under its card's key, or removes
 * that entry on a long tap. It then navigates to the entity's card, which reads the same key.
 */
package viewmodels.ims

import app.forms.FormState
import app.forms.ListQuery
import kotlinx.serialization.builtins.ListSerializer
import app.ims.models.ImsEntityModel
import analysis.NavigationRoute
import repositories.CacheDuration
import app.ui.sendLink
import unnamed.ServiceLocator
import urls.decodeUrlComponent
import viewmodels.forms.FormSearchableViewModel

class ImsViewModel(
    route: NavigationRoute,
) : FormSearchableViewModel<ImsEntityModel>(
    // The base reads the route's search before its loads start: set below, the first loads would search for nothing.
    route = route,
    hasRecent = true,
) {
    init {
        // A missing argument, or any exception while reading or decoding it, leaves the search
        // empty.
        val query: String? = try {
            route.arguments
                .filter { it.key == "searchQuery" }
                .drop(0)
                .firstOrNull()
                ?.value
                ?.let { decodeUrlComponent(it) }
        } catch (e: Throwable) {
            println(e)
            null
        }
        searchQuery.value = query ?: ""
    }

    override suspend fun fetchPage(
        serviceLocator: ServiceLocator,
        query: ListQuery
    ): FormState {
        return serviceLocator.ims.loadItemsByPage(query)
    }

    override suspend fun onItemSelected(
        serviceLocator: ServiceLocator,
        item: ImsEntityModel,
        longItem: Boolean,
    ) {
        val dependencies = serviceLocator.ims.serviceLocator

        if (longItem) {
            // A long tap drops the cached copy, so the card's cache-allowing load cannot return
            // this entry. A short tap seeds the cache with this row's model for a short duration.
            dependencies.cache.remove("ims-entity-{ID}".replace("{ID}", item.id))
        } else {
            dependencies.cache.put(
                "ims-entity-{ID}".replace("{ID}", item.id),
                item,
                CacheDuration.Short
            )
        }

        dependencies.linkHandler.sendLink(
            link = NavigationRoute.imsByIdRoute.withId(
                id = item.id,
            )
        )
    }

    override fun getRecentSearchSource() = ListSerializer(ImsEntityModel.serializer())

    override suspend fun fetchAll(serviceLocator: ServiceLocator) = Unit
}
