/*
 * Handles taps on an Input's trailing button in one of two layouts, chosen by the constructor:
 * mode 0 uses StateButtonViews, and mode 1 uses an IconButton with the Input's own binding. With
 * clearOnly, a tap toggles password visibility for password inputs or empties the text. Without
 * it, an empty field triggers the info callback, and a filled one copies its text to the clipboard
 * and then triggers the copy callback.
 */
package app.banner

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.telvolin.design.IconButton
import ru.telvolin.design.Input
import databinding.StateButtonViews

class InputActionClickListener : View.OnClickListener {
    val input: Input
    /**
     * Holds either StateButtonViews or an IconButton; mode tells onClick which cast to apply.
     */
    val target: Any
    val mode: Int
    val clearOnly: Boolean

    constructor(input: Input, target: IconButton, clearOnly: Boolean) {
        mode = 1
        this.input = input
        this.target = target
        this.clearOnly = clearOnly
    }

    constructor(clearOnly: Boolean, input: Input, target: StateButtonViews) {
        mode = 0
        this.clearOnly = clearOnly
        this.input = input
        this.target = target
    }

    override fun onClick(v: View?) {
        if (mode == 0) {
            val target = this.target as StateButtonViews
            val clearButton = target.editButton
            val editText = target.editText
            if (clearOnly) {
                if (input.textType == InputMode.PASSWORD) Input.togglePasswordVisibility(
                    editText,
                    clearButton
                )
                else {
                    input.text = ""
                    // After the text is emptied, the cursor moves to the input type's start
                    // position and the clear button hides, since nothing is left to clear.
                    editText.setSelection(input.textType.cursorStart)
                    clearButton.visibility = View.GONE
                }
            } else if (input.text.isEmpty()) input.infoButtonAction?.invoke()
            else {
                // The clipboard service may be null, in which case no clip is set, but the copy
                // callback still runs.
                with(ContextCompat.getSystemService(input.context, ClipboardManager::class.java)) {
                    val uiManager = this
                    val clip = ClipData.newPlainText("", input.text)
                    uiManager?.setPrimaryClip(clip)
                }
                input.copyButtonAction?.invoke()
            }
        } else {
            val clearButton = this.target as IconButton
            val editText = input.binding.editText
            if (clearOnly) {
                if (input.textType == InputMode.PASSWORD) Input.togglePasswordVisibility(
                    editText,
                    clearButton
                )
                else editText.setText("", TextView.BufferType.EDITABLE)
            } else if (input.text.isEmpty()) input.infoButtonAction?.invoke()
            else {
                with(ContextCompat.getSystemService(input.context, ClipboardManager::class.java)) {
                    val clip = ClipData.newPlainText("", input.text)
                    this?.setPrimaryClip(clip)
                }
                input.copyButtonAction?.invoke()
            }
            // In clear mode the button stays visible only while the field is focused, has state
            // NONE and still holds text; in copy or info mode it always shows.
            clearButton.visibility =
                if (clearOnly) {
                    if (input.binding.editText.hasFocus() && input.state == StateButtonMode.NONE && input.text.isNotEmpty()) {
                    View.VISIBLE
                    } else {
                    View.GONE
                    }
                } else {
                    View.VISIBLE
                }
        }
    }
}
