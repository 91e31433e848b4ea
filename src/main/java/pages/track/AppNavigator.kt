package pages.track

import activities.MainActivity
import app.state.BackgroundLauncher
import app.ui.LinkHandler
import kotlinx.coroutines.Dispatchers

/** Opens the links of a tracked entity's attributes through the app's link handler. */
object AppNavigator {
    fun openUrl(url: String) {
        BackgroundLauncher.launchOn(Dispatchers.Main) {
            (MainActivity.services.linkHandler as LinkHandler).handleLink(url, null, true)
        }
    }

    fun openDeeplink(link: String) = openUrl(link)
}
