/*
 * Sets up a searchable form list from its navigation route. The title, subtitle and search
 * placeholder are copied from route arguments into the inherited flows when the object is built.
 * fetchUrl is kept for subclasses to load pages from, while fetchAll does nothing.
 */
package viewmodels.forms

import app.forms.Identifiable
import analysis.NavigationRoute
import io.ktor.http.decodeURLQueryComponent
import unnamed.ServiceLocator

abstract class GenericFormSearchableViewModel<TModel : Identifiable>(
    route: NavigationRoute
) : FormSearchableViewModel<TModel>() {

    val fetchUrl: String? = route.argumentValue("fetchUrl")

    init {
        titleFlow.value = route.argumentValue("title") ?: ""
        subtitleFlow.value = route.argumentValue("subtitle") ?: ""
        // A missing title or subtitle becomes an empty string, while a missing placeholder falls
        // back to a fixed default text.
        searchPlaceholderFlow.value = route.argumentValue("searchPlaceholder") ?: "Поиск"
    }

    final override suspend fun fetchAll(serviceLocator: ServiceLocator) = Unit

    // The route's first argument named key, URL-decoded.
    private fun NavigationRoute.argumentValue(key: String): String? =
        arguments.firstOrNull { it.key == key }?.value?.decodeURLQueryComponent(plusIsSpace = true)
}
