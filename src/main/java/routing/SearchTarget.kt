package routing

import analysis.NavigationRoute
import app.forms.FormSearchableNavigation
import io.ktor.http.decodeURLQueryComponent

/**
 * The tab a searchable list is opened at: the route's "group" and "subGroup" arguments, and its
 * "filters" argument (filter ids, comma-separated). Null when the route names no group.
 */
fun findSearchTarget(route: NavigationRoute?): FormSearchableNavigation? {
    val arguments = route?.arguments ?: return null
    fun value(key: String) = arguments.firstOrNull { it.key == key }?.value
        ?.decodeURLQueryComponent(plusIsSpace = true)
    val group = value("group") ?: return null
    return FormSearchableNavigation(
        group,
        value("subGroup"),
        value("filters")?.split(',')?.filter { it.isNotEmpty() }
    )
}

fun hasSearchTarget(route: NavigationRoute?): Boolean = findSearchTarget(route) != null
