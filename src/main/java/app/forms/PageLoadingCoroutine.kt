/*
 * Opens the given string through the locator's link handler. Mode 8 instead dismisses the dialog
 * and navigates to imsByIdRoute with that string as the id.
 */
package app.forms

import app.ui.ConnectionHandle
import app.ui.ConnectionProvider
import analysis.NavigationRoute
import unnamed.ServiceLocator

internal class PageLoadingCoroutine(
    private val data: String,
    private val app: Int
) : suspend (ServiceLocator) -> Unit {

    override suspend operator fun invoke(param: ServiceLocator) {
        // Mode 8 needs the dialog to be a ConnectionHandle and ims to be a ConnectionProvider, or
        // the casts throw.
        if (app != 8) {
            param.getLinkHandler().open(data)
        } else {
            (param.getDialog() as ConnectionHandle).dismiss()
            (param.getIms() as ConnectionProvider).navigation.controller().navigate(NavigationRoute.imsByIdRoute.withId(data))
        }
    }
}
