/*
 * Default navigation actions that cast the implementer to a host type and launch work there: route
 * changes run on the service's IO dispatcher, while refreshes and back-pops run on
 * Dispatchers.Main.immediate.
 */
package messaging.network

import analysis.NavigationRoute
import app.ui.BaseAppController
import app.ui.ChannelReadCoroutine
import app.ui.RouteService
import app.ui.SuspendLockedAction
import kotlinx.coroutines.Dispatchers

interface Navigator {

    fun navigate(route: NavigationRoute) {
        // An implementer that is not a RouteService makes this cast throw ClassCastException; the
        // casts in the other two methods behave the same way.
        val service = this as RouteService
        val block = ChannelReadCoroutine(service, route, null)
        service.launchOn(service.ioDispatcher, block)
    }

    fun refresh() {
        val controller = this as BaseAppController
        controller.launchOn(Dispatchers.Main.immediate, SuspendLockedAction(controller, 1, null))
    }

    /**
     * Pops the current screen off the back stack once the controller is ready.
     */
    fun navigateBack() {
        val service = this as RouteService
        service.launchOn(Dispatchers.Main.immediate) {
            RouteService.readyGate.await()
            RouteService.controller.popBackStack()
        }
    }
}
