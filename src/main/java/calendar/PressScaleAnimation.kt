/*
 * Drives a scale Animatable from a shared pressed flag, with the motion chosen by variant.
 */
package calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class PressScaleAnimation(
    val pressed: MutableState<Boolean>,
    val scale: Animatable<Float, AnimationVector1D>,
    val variant: Int
) {
    suspend fun animate() {
        // Variant 0 eases the scale to 0.96 while pressed and back to 1 when released, over 200
        // ms.
        if (variant == 0) {
            val target = if (!pressed.value) 1f else 0.9600000f
            scale.animateTo(target, tween(200, 0, FastOutSlowInEasing))
        } else {
            // Other variants do nothing while pressed. Otherwise they overshoot to 1.02 over 400
            // ms, and pressed is re-read after that suspension. If it is still unpressed, the
            // scale settles to 1 over 266 ms and then waits 2200 ms before returning.
            if (pressed.value) {
                return
            }
            scale.animateTo(1.02f, tween(400, 0, FastOutSlowInEasing))
            if (!pressed.value) {
                scale.animateTo(1f, tween(266, 0, FastOutSlowInEasing))
                delay(2200)
            }
        }
    }
}
