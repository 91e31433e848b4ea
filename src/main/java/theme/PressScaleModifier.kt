package theme

import androidx.compose.foundation.text.input.internal.selection.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import calendar.PressedStateAction
import calendar.pressInteraction

@Composable
fun Modifier.pressScale(
    scale: State<Float>,
    pressed: Boolean,
    onPress: () -> Unit,
    pressedState: MutableState<Boolean>,
    pressOffset: MutableState<Offset?>,
    pressTimeMillis: MutableLongState
): Modifier {

    // Starts from the receiver so earlier modifiers are kept
    val scaled = this.scale(scale.value)
    // Rebuilt whenever pressed changes, like the matching end handler below.
    val onStart = remember(pressed, null) { PressedStateAction(pressed, pressedState, 2) }
    // onPress is a key, so a new callback is captured again; changing only the state holders keeps
    // the old captures.
    val onMove = remember(pressed, null, 0, onPress) {
        c_2(6, pressedState, pressOffset, onPress, pressTimeMillis, pressed)
    }
    val onEnd = remember(pressed) { PressedStateAction(pressed, pressedState, 3) }
    return scaled.pressInteraction(onStart, onMove, onEnd)
}
