/*
 * On click, a password-mode input toggles its visibility and sets the show-password description,
 * while any other mode clears the text and empties the description. The mode is fixed at
 * construction, so each instance always takes the same branch.
 */
package app.banner

import android.view.View
import ru.telvolin.app.R
import ru.telvolin.design.IconButton
import ru.telvolin.design.Input
import databinding.StateButtonViews

class PasswordToggleListener(
    val mode: InputMode,
    val input: Input,
    val binding: StateButtonViews,
    val toggleButton: IconButton,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == InputMode.PASSWORD) {
            Input.togglePasswordVisibility(binding.editText, binding.editButton)
            toggleButton.contentDescription = toggleButton.context.getString(R.string.input_button_show_password)
        } else {
            input.text = ""
            toggleButton.contentDescription = ""
        }
    }
}
