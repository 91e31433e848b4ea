package app.compose.ext

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** While pressed, waits for release and clears the flag; otherwise waits for the first down and sets it to [initialPressed]. */
class PointerTapHandler(
    private val initialPressed: Boolean,
    private val pressedFlag: MutableState<Boolean>,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        val pressed = pressedFlag.value
        // Each call handles one transition. A down sets the flag to initialPressed; a release or
        // cancellation always resets it to false. Downs that are already consumed also count.
        pressedFlag.value = if (pressed) { scope.waitForUpOrCancellation(); false }
                            else { scope.awaitFirstDown(false); initialPressed }
    }
}
