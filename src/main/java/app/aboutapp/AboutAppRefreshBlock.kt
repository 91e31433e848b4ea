package app.aboutapp

import app.ui.AppViewModel
import app.ui.actions.ActionSuspendLambda
import kotlin.coroutines.Continuation
import unnamed.ServiceLocator

/**
 * A tap on the logo: counts toward the developer screen, then reloads the app's environment (stored
 * configuration, developer flags) so that the about screen can show the version again (arity is the
 * lambda's, 2; kind 0 is the only one).
 */
class AboutAppRefreshBlock(private val arity: Int, private val kind: Int) : suspend (ServiceLocator) -> Unit {

    constructor(arity: Int, kind: Int, continuation: Continuation<*>?) : this(arity, kind)

    override suspend fun invoke(locator: ServiceLocator) {
        // The tap counts toward the developer screen (ActionSuspendLambda's index 18, AppViewModel.checkRetryLimit).
        @Suppress("UNCHECKED_CAST")
        (ActionSuspendLambda(2, 18, null) as suspend (ServiceLocator) -> Unit)(locator)
        val environment = locator.environment as AppViewModel
        // The version is read again (a stored override may have changed).
        environment.appVersion = null
        environment.request(true)
    }
}
