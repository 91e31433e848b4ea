package app.aboutapp

import app.ui.AppViewModel
import kotlin.coroutines.Continuation
import unnamed.ServiceLocator

/**
 * Reloads the app's environment (stored configuration, developer flags) so that the about screen
 * can show the version again (arity is the lambda's, 2; kind 0 is the only one).
 */
class AboutAppRefreshBlock(private val arity: Int, private val kind: Int) : suspend (ServiceLocator) -> Unit {

    constructor(arity: Int, kind: Int, continuation: Continuation<*>?) : this(arity, kind)

    override suspend fun invoke(locator: ServiceLocator) {
        val environment = locator.environment as AppViewModel
        // The version is read again (a stored override may have changed).
        environment.appVersion = null
        environment.request(true)
    }
}
