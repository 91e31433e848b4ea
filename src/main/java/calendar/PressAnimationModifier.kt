package calendar

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.toSize

internal class PressAnimationModifier {
    @Composable
    fun Modifier.conditional(): Modifier {
        // The pressed flag, scale (starting at 1) and laid-out size are remembered, so they
        // survive recomposition.
        val state = remember { mutableStateOf(false) }
        val animatable = remember { Animatable(1.0f) }
        val state2 = remember { mutableStateOf<Size?>(null) }
        val state3 = remember { mutableLongStateOf(0L) }
        // Both effects are keyed on the pressed flag, so each one restarts its scale animation
        // whenever the flag flips.
        androidx.compose.runtime.LaunchedEffect(state.value) { PressScaleAnimation(state, animatable, 0).animate() }
        androidx.compose.runtime.LaunchedEffect(false, state.value) { PressScaleAnimation(state, animatable, 1).animate() }
        val modifier = Modifier.onGloballyPositioned { state2.value = it.size.toSize() }
        // The flag passed here becomes true only after onGloballyPositioned has reported
        // the size once.
        val pressModifiers = modifier.conditional((state2.value != null)) { PressScaleModifier(animatable, state, state2, state3)(this) }
        return pressModifiers
    }
}
