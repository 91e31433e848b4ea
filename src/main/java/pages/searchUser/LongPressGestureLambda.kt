/*
 * Watches a press inside a pointer-input gesture and plays haptic feedback when waiting for its
 * release ends with null.
 */
package pages.searchUser

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.LongPressGestureLambda(scope: AwaitPointerEventScope, feedback: HapticFeedback) {
    // requireUnconsumed = false together with the Initial pass lets the press register even if
    // another handler has already consumed it.
    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    val longPressTimeout = viewConfiguration.longPressTimeoutMillis
    // A release within the timeout returns its change and gives no feedback. For example, with a
    // 500 ms timeout a 300 ms tap ends here. A timeout yields null.
    val longPressResult = withTimeoutOrNull(longPressTimeout) {
        AwaitUpOrCancelLambda(this)
    }
    if (longPressResult == null) {
        // No release before the long-press timeout
        feedback.performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
    }
}
