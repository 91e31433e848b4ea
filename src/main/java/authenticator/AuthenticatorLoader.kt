package authenticator

import kotlin.coroutines.Continuation
import viewmodels.authenticator.AuthenticatorViewModel

/**
 * Loads the authenticator's accounts again ([kind] 0), each with the code of the current period.
 */
class AuthenticatorLoader(
    private val viewModel: AuthenticatorViewModel,
    continuation: Continuation<Any?>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(locator: Any?) {
        when (kind) {
            0 -> viewModel.refresh()
            else -> throw IllegalArgumentException("No authenticator load $kind")
        }
    }
}
