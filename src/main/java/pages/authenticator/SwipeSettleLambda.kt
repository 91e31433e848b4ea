/*
 * Runs when a drag on a row stops and snaps the row fully open or back to rest, depending on how
 * far it was dragged.
 */
package pages.authenticator

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import controls.mts.FloatAnimateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import otp.OneTimePasswordModel

class SwipeSettleLambda(
    val swipeWidth: Float,
    val textState: MutableState<String?>,
    val account: OneTimePasswordModel,
    val offsetState: MutableFloatState,
    val scope: CoroutineScope,
    val jobState: MutableState<Job?>,
    val dialogOpenState: MutableState<Boolean>,
) : suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope, velocity: Float) {
        val maxSwipePx = deleteIconWidth.value
        val current = offsetState.floatValue
        // Open position: the negative of the pixel width passed in.
        val target = -swipeWidth

        // Past half of the swipe width the item stays open, otherwise it springs back
        if (current <= target / 2) {
            // With a 148 px width, target is -148 and the threshold -74: stopping at -80 opens the
            // row and selects this account, while -50 goes to resetSwipe. Selecting it also makes
            // any other open row close itself.
            textState.value = account.id
            jobState.value?.cancel()
            // The animation starts wherever the drag left the offset and ends at target; the
            // earlier job is cancelled first.
            jobState.value = scope.launch(block = FloatAnimateLambda(target, offsetState, null, 1))
        } else {
            resetSwipe(
                passwordState = textState,
                account = account,
                dialogOpenState = dialogOpenState,
                scope = scope,
                jobState = jobState,
                offsetState = offsetState,
                animated = true
            )
        }
    }
}
