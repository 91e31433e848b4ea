package app.ui

import analysis.NavigationRoute
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The body that Navigator.navigate launches: with a route it shows that route; without one
 * (kind 2) it shows the route that the auth state calls for, clearing the back stack. Route
 * changes are serialised by the service's mutex.
 */
class ChannelReadCoroutine(
    private val service: RouteService,
    private val route: NavigationRoute?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(service: RouteService, route: NavigationRoute, continuation: Continuation<*>?) : this(service, route, 0)

    constructor(service: RouteService, kind: Int, continuation: Continuation<*>?) : this(service, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val mutex = service.mutex
        mutex.lock()
        try {
            if (route != null) service.navigate(route, false)
            else service.navigate(service.currentRoute(), true)
        } finally {
            mutex.unlock()
        }
    }
}
