/*
 * Applies the current animated scale to a modifier and attaches press handling. The press
 * callbacks share the pressed flag, size and press-time state with whoever created this object, so
 * an animation such as PressScaleAnimation can react to the changes they make.
 */
package calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.text.contextmenu.provider.c_2
import androidx.compose.foundation.contextmenu.k_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.draw.scale

class PressScaleModifier(
    val scale: Animatable<Float, AnimationVector1D>,
    val pressed: MutableState<Boolean>,
    val size: MutableState<Size?>,
    val pressTime: MutableLongState
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Reading scale.value during composition ties this modifier to the animation's state, so
        // each animated frame yields a freshly scaled modifier.
        val scaled = modifier.scale(scale.value)
        // The remember keys are constants, so each callback is created once for this call site and
        // then reused across recompositions rather than rebuilt every frame.
        val onPressed = remember(true, null) {
            c_2(
                pressed,
                14
            )
        }
        val onReleased = remember(true, null, 0, null) {
            k_2(
                pressed,
                size,
                pressTime,
                12
            )
        }
        val onCanceled = remember(true) {
            c_2(
                pressed,
                15
            )
        }
        // The pointer filter is chained after the scale, and its three callbacks are the
        // remembered press, release and cancel handlers.
        return scaled.pressInteraction(
            onPressed,
            onReleased,
            onCanceled
        )
    }
}
