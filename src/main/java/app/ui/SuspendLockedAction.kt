/*
 * Navigates to a given route while holding the controller's mutex, so overlapping runs go one
 * after another, with the navigate call on the main dispatcher.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analysis.NavigationRoute
import kotlin.coroutines.Continuation

/**
 * The body that Navigator.refresh launches: shows the route that the auth state calls for
 * (BaseAppController.currentRoute), clearing the back stack.
 */
class SuspendLockedAction(private val controller: BaseAppController, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation argument is discarded.
     */
    constructor(controller: BaseAppController, kind: Int, continuation: Continuation<*>?) : this(controller, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        runLocked(controller, controller.currentRoute())
    }

    suspend fun runLocked(locked : BaseAppController, current: NavigationRoute) {
        // Suspends until any other holder releases the mutex; the finally below unlocks it even if
        // the cast or navigation throws.
        locked.mutex.lock()
        try {
            // Throws ClassCastException when the controller is not also a RouteService.
            val controller = locked as RouteService
            withContext(Dispatchers.Main.immediate) { controller.navigate(current, true) }
        } finally {
            locked.mutex.unlock()
        }
    }
}
