/*
 * Settles a swipe when the drag ends. It either opens the row to the full action width or hands
 * off to resetSwipe. The open and reset paths share the offset, revealed flag and the job holding
 * any running animation.
 */
package controls.mts

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SwipeSettleLambda(
    private val actionWidth: Float,
    private val state: MutableState<String?>,
    private val text: String,
    private val offset: MutableFloatState,
    private val revealed: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val job: MutableState<Job?>,
    private val resetState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope, delta: Float) {
        val max = -actionWidth
        // Opening needs the drag to pass half the action width: with actionWidth 80, max is -80,
        // so an offset of -50 opens and -30 resets.
        if (offset.floatValue <= max / 2f) {
            // открываем
            state.value = text
            revealed.value = true
            // Cancelling the previous job stops two animations from writing offset at once.
            job.value?.cancel()
            // Launches in the constructor's scope, not the scope passed to invoke.
            job.value = this.scope.launch {
                FloatAnimateLambda(max, offset, 0).invoke(this)
            }
        } else {
            resetSwipe(state, text, resetState, revealed, this.scope, job, offset, true)
        }
    }
}
