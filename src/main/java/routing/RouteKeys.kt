package routing

import analysis.NavigationRoute

/** Where a route's arguments are kept: in the route cache and in its entry's saved state. */
object RouteKeys {
    /** The route's path with its id, without its query: the navigation and the destination's factory both know it. */
    fun key(route: NavigationRoute): String = route.route.replace("{ID}", route.id)
}
