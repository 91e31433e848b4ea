package input

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.banner.InputMode
import app.banner.StateButtonMode
import databinding.StateButtonViews
import ru.telvolin.design.Input

/**
 * Shows the clear (or password) button while an enabled, focused field with no state holds text; a phone
 * field holding only its "+7" hides it. A disabled field keeps its info/copy button (Input.setEnabled).
 */
class InputTextWatcher(val binding: StateButtonViews, val input: Input) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (!input.isEnabled || Input.hideActionOnPhoneInput(input)) return
        val hasText = !s.isNullOrEmpty()
        val shown = hasText && (input.textType == InputMode.PASSWORD ||
            binding.editText.hasFocus() && input.state == StateButtonMode.NONE)
        binding.editButton.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
