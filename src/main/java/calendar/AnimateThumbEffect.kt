package calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

/**
 * Reports the checked state if it has changed, animates the thumb to its position
 * and then marks the animation as finished.
 */
suspend inline fun AnimateThumbEffect(
    checked: Boolean,
    previousCheckedState: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    thumbAnimatable: Animatable<Float, AnimationVector1D>,
    thumbPosition: Float,
    animationRunning: MutableState<Boolean>,
) {
    // The change is reported before the thumb moves, and only when the value differs.
    if (checked != previousCheckedState) {
        onCheckedChange.invoke(checked)
    }
    thumbAnimatable.animateTo(thumbPosition, thumbAnimationSpec)
    // This is reached only if the animation finishes. If it is cancelled, animationRunning stays
    // true.
    animationRunning.value = false
}
