package pages.observability

import activities.MainActivity
import app.state.BackgroundLauncher
import app.ui.LinkHandler
import kotlinx.coroutines.Dispatchers

/**
 * Opens a page straight from a screen, outside its view model: the link goes through the app's
 * LinkHandler, which shows it in the app when a route matches and outside the app otherwise.
 */
object ViewModelScreenRouter {

    /** The page that presents the app's capabilities, on the app's portal. */
    const val AppCapabilities = "https://" + LinkHandler.HOME_HOST + "/app-capabilities"

    fun navigate(link: String) {
        BackgroundLauncher.launchOn(Dispatchers.Main) {
            (MainActivity.services.linkHandler as LinkHandler).handleLink(link, null, true)
        }
    }
}
