/*
 * Applies a navigation route while holding the service's shared mutex, so concurrent runs go
 * through the refresh, apply and tracking steps one at a time.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import presence.CameraPresence
import analysis.NavigationRoute

class LockedActionLambda(
    private val service: RouteService,
    private val route: NavigationRoute,
    private val truncationDetected: Boolean
) {

    suspend fun run(scope: CoroutineScope) {
        val mutex = service.mutex
        mutex.lock()
        try {
            // Read before applyRoute, so tracking receives the route that was active before this
            // change.
            val routeAtTrack: String = service.getCurrentRoute()
            val activity = AppContext.activity
            if (activity != null) {
                CameraPresence.refresh(activity)
            }
            RouteService.applyRoute(route, truncationDetected)
            val analyticsImpl = service.dependencies.analytics as AnalyticsImpl
            if (analyticsImpl.productionMode) {
                analyticsImpl.launchTask(TrackingCoroutine(analyticsImpl, route, routeAtTrack, null))
            }
        } finally {
            // Releases the lock even if any step throws.
            mutex.unlock()
        }
    }
}
