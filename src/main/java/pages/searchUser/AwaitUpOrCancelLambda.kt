/*
 * Suspends until the tracked pointer is released or the gesture is cancelled.
 */
package pages.searchUser

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange

internal suspend fun AwaitPointerEventScope.AwaitUpOrCancelLambda(scope: AwaitPointerEventScope): PointerInputChange? {
    // Returns the up change, or null on cancellation. The Initial pass lets this ancestor see
    // events before its descendants handle them.
    return waitForUpOrCancellation(pass = PointerEventPass.Initial)
}
