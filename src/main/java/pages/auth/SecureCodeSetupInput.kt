/*
 * Forwards each tapped digit unchanged to the setup view model's enterDigit.
 */
package pages.auth

import viewmodels.auth.SecureCodeSetupViewModel

class SecureCodeSetupInput(
    private val viewModel: SecureCodeSetupViewModel,
) : (String) -> Unit {

    override fun invoke(digit: String) {
        viewModel.enterDigit(digit)
    }
}
