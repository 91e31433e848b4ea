/*
 * Refreshes the authenticator view model when invoked as a suspend function. Every kind, 0 or
 * otherwise, leads to the same refresh call.
 */
package authenticator

import events.EntityInput
import kotlin.coroutines.Continuation
import viewmodels.authenticator.AuthenticatorViewModel

class AuthenticatorRequestHandler(
    private val source: EntityInput,
    continuation: Continuation<Unit>?,
    private val viewModel: AuthenticatorViewModel,
    private val kind: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = run()

    suspend fun run() {
        when (kind) {
            0 -> {
                viewModel.refresh()
            }
            else -> {
                viewModel.refresh()
            }
        }
    }
}
