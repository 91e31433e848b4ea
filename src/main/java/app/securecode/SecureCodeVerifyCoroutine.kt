/*
 * Runs the check bodies of the secure code entry screen, with a ServiceLocator as receiver. Case 0
 * checks the entered code through AuthManager and moves the step flow to Success or through an
 * error cycle. Any other index asks through a form whether to go back to authorization. A positive
 * answer runs SecureCodeAlertCoroutine case 2.
 */
package app.securecode

import app.data.response.DialogResult
import app.ui.AuthManager
import codestate.SecureCodeState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import unnamed.ServiceLocator
import viewmodels.auth.SecureCodeViewModel

internal class SecureCodeVerifyCoroutine(private val viewModel: SecureCodeViewModel, private val caseIndex: Int) : suspend (ServiceLocator) -> Unit {
    override suspend operator fun invoke(receiver: ServiceLocator) {
        when (caseIndex) {
            0 -> return viewModel.run {
                val currentStep = step
                val currentCode = code
                
                // Codes shorter than 4 characters are not sent for checking.
                if (currentCode.value.length < 4) return 
                
                // The cast throws ClassCastException if auth is not an AuthManager.
                val success = (receiver.auth as AuthManager).verifySecureCode(currentCode.value)
                
                if (success) {
                    currentStep.value = SecureCodeState.Success
                } else {
                    // A wrong code shows ErrorCode for 1000 ms, then clears the entry and resets
                    // step to Default.
                    delay(100)
                    currentStep.value = SecureCodeState.ErrorCode
                    
                    delay(1000)
                    
                    currentCode.value = ""
                    
                    currentStep.value = SecureCodeState.Default
                }
            }
            else -> {
                if (receiver.dialog.showForm(title = "Забыли код?", message = "Для восстановления потребуется выполнить повторную авторизацию", positiveText = "к авторизации", negativeText = "закрыть") == DialogResult.Positive)
                    // coroutineScope gives SecureCodeAlertCoroutine the CoroutineScope it needs
                    // and waits for its work to finish.
                    coroutineScope { SecureCodeAlertCoroutine(viewModel, 2)(this) }
            }
        }
    }
}
