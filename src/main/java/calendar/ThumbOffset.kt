package calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Computes the thumb offset from the thumb's current position and width.
 */
class ThumbOffset(
    private val density: Density,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val startOffset: Float,
    private val endOffset: Float,
    private val thumbWidthAnimatable: Animatable<Float, AnimationVector1D>,
) : () -> Float {

    /**
     * The result is max(0, end - pos) - max(0, pos + width - (start - end)). For example, at
     * density 1 with width 20dp, pos 10, start 100 and end 60: (60 - 10) - max(0, 30 - 40) = 50 -
     * 0 = 50.
     */
    override operator fun invoke(): Float {
        // Calculate the thumb's width in pixels.
        val thumbWidth = with(density) { thumbWidthAnimatable.value.dp.toPx() }

        // Position of the thumb's end edge.
        val scaledOffset = animatable.value + thumbWidth

        // Amount by which the thumb's end passes (startOffset - endOffset), never negative.
        val diff = startOffset - endOffset
        val offsetLeft = scaledOffset - diff
        val leftClamped = if (offsetLeft < 0f) 0f else offsetLeft

        // Distance from the thumb to endOffset, never negative.
        val rawRight = endOffset - animatable.value
        val rightClamped = if (rawRight < 0f) 0f else rawRight

        // Subtract the clamped left offset from the clamped right offset.
        return rightClamped - leftClamped
    }
}
