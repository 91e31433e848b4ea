package app.ui

import activities.MainActivity
import android.annotation.SuppressLint
import analysis.NavigationRoute
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import routing.RouteKeys
import unnamed.ServiceLocator

/**
 * Reports the route of the current navigation destination once the controller is ready.
 */
class RouteService(app: ServiceLocator) : BaseAppController(app) {

    private val mutex2 = Mutex()

    suspend fun fetchCurrentRoute(): String? {
        // Suspends until readyGate completes, so controller is not read before it is assigned.
        readyGate.await()
        return controller.currentBackStackEntry?.destination?.route
    }

    /**
     * Shows route once the controller is ready, on the main thread. With truncate the back stack
     * is cleared, so the route becomes the only entry.
     */
    suspend fun navigate(route: NavigationRoute, truncate: Boolean) {
        readyGate.await()
        withContext(Dispatchers.Main.immediate) { applyRoute(route, truncate) }
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var shown: NavHostController? = null

        /**
         * Must be assigned before the first read, or the read throws. Each controller assigned gets
         * [destinationListeners].
         */
        var controller: NavHostController
            get() = shown ?: throw UninitializedPropertyAccessException("controller")
            set(value) {
                shown = value
                destinationListeners.forEach { value.addOnDestinationChangedListener(it) }
            }

        /** Told of each destination any controller shows (the analytics' screen views). */
        val destinationListeners = CopyOnWriteArrayList<NavController.OnDestinationChangedListener>()

        val requestSemaphore = Semaphore(1)
        /**
         * Until this completes, every fetchCurrentRoute caller stays suspended.
         */
        val readyGate = CompletableDeferred<Unit>()

        /**
         * Navigates only when the path differs from the one shown. A root route or truncate clears
         * the back stack; a route with popToRoute pops back to that route first.
         */
        fun applyRoute(route: NavigationRoute, truncate: Boolean) {
            val path = route.toPath(true)
            val entry = controller.currentBackStackEntry
            val current = entry?.destination?.route?.replace("{ID}", entry.arguments?.getString("ID") ?: "")
            if (path == current) return
            // Until every screen's route is registered, a route the graph lacks is skipped (logged)
            // instead of throwing.
            if (controller.graph.findNode(route.route) == null) {
                android.util.Log.w("RouteService", "no destination for ${route.route}")
                return
            }
            // The route's arguments wait for its entry's view model (SavedStateViewModelFactory) under its key.
            MainActivity.services.routeCache()[RouteKeys.key(route)] = route
            controller.navigate(path) {
                val popTo = route.popToRoute
                if (popTo != null) {
                    popUpTo(popTo.route)
                } else if (route.isRoot || truncate) {
                    popUpTo(controller.graph.id) { inclusive = true }
                }
                launchSingleTop = true
            }
        }
    }
}
