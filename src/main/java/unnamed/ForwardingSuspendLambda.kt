/*
 * Variant 0 passes value to the auth manager's unauthorized handler; any other variant casts it to
 * DownloadState and hands a block built from it to the exception handler.
 */
package unnamed

import messaging.network.DownloadState
import app.ui.AuthManager

suspend fun ServiceLocator.forwardingSuspendLambda(variant: Int, value: Any) {
    if (variant == 0) {
        (auth as AuthManager).handleUnauthorized(value as ch.e_2)
    } else {
        val e = value as DownloadState
        val k = exception
        val j = SwitchedSuspendLambda(this, e, null, 21)
        k.handle(block = j)
    }
}
