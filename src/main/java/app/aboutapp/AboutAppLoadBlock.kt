package app.aboutapp

import analysis.NavigationRoute
import app.ui.AppContext
import app.ui.LinkHandler
import kotlin.coroutines.Continuation
import unnamed.ServiceLocator

/**
 * The about screen's requests, chosen by kind (arity is the lambda's, 2): 0 opens the privacy
 * policy, 1 the app's page in the store, 2 the easter egg's game.
 */
class AboutAppLoadBlock(private val arity: Int, private val kind: Int) : suspend (ServiceLocator) -> Unit {

    constructor(arity: Int, kind: Int, continuation: Continuation<*>?) : this(arity, kind)

    override suspend fun invoke(locator: ServiceLocator) {
        when (kind) {
            0 -> (locator.linkHandler as LinkHandler).handleLink(PRIVACY_POLICY_URL, null, true)
            1 -> (locator.linkHandler as LinkHandler).openUrl("market://details?id=" + AppContext.context.packageName)
            else -> locator.navigation.navigate(NavigationRoute.easterEggRoute)
        }
    }

    companion object {
        /** The policy's page on the app's portal (LinkHandler.HOME_HOST). */
        const val PRIVACY_POLICY_URL = "https://" + LinkHandler.HOME_HOST + "/privacy-policy"
    }
}
