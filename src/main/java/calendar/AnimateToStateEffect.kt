package calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

/**
 * Animates the offset to the selected or unselected value unless the thumb is being dragged.
 */
suspend inline fun AnimateToStateEffect(
    isDragged: MutableState<Boolean>,
    isSelected: Boolean,
    selectedValue: Float,
    unselectedValue: Float,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
) {
    // During a drag the offset is left to the pointer. Otherwise this suspends until animateTo
    // completes or is cancelled.
    if (!isDragged.value) {
        offsetAnimatable.animateTo(
            if (isSelected) selectedValue else unselectedValue,
            thumbAnimationSpec,
        )
    }
}
