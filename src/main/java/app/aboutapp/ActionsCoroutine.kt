package app.aboutapp

import app.ui.AuthManager
import kotlin.coroutines.Continuation
import unnamed.ServiceLocator

/**
 * Request bodies that screens run through the service locator, chosen by kind (arity is the
 * lambda's, 2). Kinds whose screens are not in the build yet are added with them.
 */
class ActionsCoroutine(private val arity: Int, private val kind: Int) : suspend (ServiceLocator) -> Unit {

    constructor(arity: Int, kind: Int, continuation: Continuation<*>?) : this(arity, kind)

    override suspend fun invoke(locator: ServiceLocator) {
        when (kind) {
            // "Forgot the code?" confirmed: the session ends and the sign-in is shown again.
            4 -> (locator.auth as AuthManager).logout(true)
            else -> throw IllegalStateException("ActionsCoroutine kind $kind")
        }
    }
}
