/*
 * Handles swipe drag deltas by moving a shared offset, clamped to between -maxSwipe and 0, marking
 * the row revealed once it passes revealThreshold. It gives one haptic pulse each time the drag
 * crosses half of maxSwipe. All state lives in holders the owner passes in and also reads.
 */
package controls.mts

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.Job

class SwipeDragHandler(
    val maxSwipe: Float,
    val revealThreshold: Float,
    val hapticFeedback: HapticFeedback,
    val pendingJob: MutableState<Job?>,
    val offsetState: MutableFloatState,
    val isRevealed: MutableState<Boolean>,
    val hasVibrated: MutableState<Boolean>,
) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        // Any pending job is cancelled first so it does not act on the offset while the user
        // drags.
        pendingJob.value?.cancel()
        // With maxSwipe 200, offset -150 and delta -80, the sum -230 is clamped to -200.
        val newOffset = (offsetState.floatValue + delta).coerceIn(-maxSwipe, 0f)
        offsetState.floatValue = newOffset
        isRevealed.value = newOffset < -revealThreshold
        // Vibrate once when the swipe passes half of its range
        if (newOffset <= -maxSwipe / 2) {
            if (!hasVibrated.value) {
                hasVibrated.value = true
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        } else {
            // Reset here so the next crossing of the halfway point vibrates again.
            hasVibrated.value = false
        }
    }
}
