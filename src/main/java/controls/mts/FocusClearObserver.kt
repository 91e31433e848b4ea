/*
 * A lifecycle observer that acts only on ON_DESTROY and ignores every other event. It runs the
 * dismiss callback and clears focus with force. It then resets the text state to an empty value
 * and reports empty text and false focus through the two callbacks. ContentLambda with kind 0
 * creates and registers it.
 */
package controls.mts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Сбрасывает фокус и очищает текст поля при уничтожении жизненного цикла.
 */
class FocusClearObserver(
    private val onDismiss: () -> Any?,
    private val focusManager: FocusManager,
    private val onFocusChanged: (Any?) -> Any?,
    private val onTextChanged: (Any?) -> Any?,
    private val textState: MutableState<TextFieldValue>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDismiss()
            focusManager.clearFocus(true)
            // The state is emptied before the callbacks run. onTextChanged receives the text
            // string rather than the TextFieldValue.
            val value = TextFieldValue(text = "")
            textState.value = value
            onTextChanged(value.text)
            onFocusChanged(false)
        }
    }
}
