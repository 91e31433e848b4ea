/*
 * Runs a suspend action when invoked and ignores the argument: kinds 0 and 1 wrap it in
 * ConnectionLambda (with 1 or 2) for CommonUtils.dispatchSuspend, and any other kind calls it
 * directly.
 */
package app.inputfields

import app.helpers.CommonUtils
import database.ConnectionLambda

internal class CoroutineAction(
    private val action: suspend () -> Unit,
    private val kind: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        when (kind) {
            0 -> CommonUtils.dispatchSuspend(null, ConnectionLambda(action, null, 1))

            1 -> CommonUtils.dispatchSuspend(null, ConnectionLambda(action, null, 2))

            else -> action()
        }
    }
}
