/*
 * Gives a pointer input handler that hides the soft keyboard and clears focus on every press.
 */
package controls.screen

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the keyboard and clears focus as soon as the screen is pressed.
internal class TapClearFocusHandler(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
) : PointerInputEventHandler {

    /**
     * onPress fires on touch-down, before any release. Because apply is called without a safe
     * call, clearFocus runs even when the keyboard controller is null.
     */
    override suspend fun PointerInputScope.invoke() =
        detectTapGestures(onPress = { keyboardController?.hide().apply { focusManager.clearFocus() } })
}
