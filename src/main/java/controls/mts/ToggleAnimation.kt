package controls.mts

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Shows the tooltip by snapping it to its anchor and springing the scale up,
 * or hides it by springing the scale down and then calling [onFinished].
 */
suspend fun ToggleAnimation(
    show: Boolean,
    offsetXAnim: Animatable<Float, AnimationVector1D>,
    params: MTSLiveScrubTooltipState,
    offsetYAnim: Animatable<Float, AnimationVector1D>,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    onFinished: State<() -> Unit>,
    animationFinished: MutableState<Boolean>
) {
    // Snapping to the anchor first makes the tooltip grow from there.
    if (show) {
        animationFinished.value = false
        offsetXAnim.snapTo(params.anchorX)
        offsetYAnim.snapTo(params.anchorTopY)
        scaleAnim.snapTo(0.001f)
        // A damping ratio below 1 lets the scale briefly overshoot 1.0.
        scaleAnim.animateTo(
            1.0f,
            spring(0.8f, 440.0f)
        )
        // Stays false if the coroutine is cancelled mid-animation.
        animationFinished.value = true
    } else {
        animationFinished.value = false
        // Offsets are left alone, so the tooltip shrinks in place.
        scaleAnim.animateTo(
            0.001f,
            spring(0.8f, 440.0f)
        )
        // Runs only after the shrink completes, using the latest callback.
        onFinished.value()
    }
}
