package app.ui

import android.annotation.SuppressLint
import androidx.navigation.NavHostController
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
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

    companion object {

        /**
         * Must be assigned before the first read, or lateinit access throws.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var controller: NavHostController

        val delegatingAction = DelegatingScopeAction()
        val collectResult = CollectResultContinuation()
        val routeAction = RouteServiceAction()
        val requestSemaphore = Semaphore(1)
        /**
         * Until this completes, every fetchCurrentRoute caller stays suspended.
         */
        val readyGate = CompletableDeferred<Unit>()
    }
}
