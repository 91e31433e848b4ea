/*
 * Appends each tapped digit to the view model's code state; nothing here limits the code's length.
 */
package pages.auth

import viewmodels.auth.SecureCodeViewModel

class SecureCodeInput(
    private val viewModel: SecureCodeViewModel,
) : (String) -> Unit {

    override fun invoke(digit: String) {
        viewModel.code.value += digit
    }
}
