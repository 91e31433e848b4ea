/*
 * Base controller that picks a navigation route from the auth manager's state and navigates to it;
 * subclasses also get a shared mutex and an IO dispatcher that runs one task at a time.
 */
package app.ui

import analysis.NavigationRoute
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import messaging.network.Navigator
import unnamed.ServiceLocator

abstract class BaseAppController(private val app3: ServiceLocator) : AppTask(app3), Navigator {
    val mutex: Mutex = Mutex()
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * The checks run in order: not authorized goes to auth, authorized but not authenticated goes
     * to the secure code screen, anything else goes home.
     */
    fun currentRoute(): NavigationRoute =
        if (!(app3.auth as AuthManager).isAuthorized()) NavigationRoute.authRoute
        else if (!(app3.auth as AuthManager).authenticated) NavigationRoute.secureCodeRoute
        else NavigationRoute.homeRoute

    fun updateConnectionState() {
        navigate(currentRoute())
    }
}
