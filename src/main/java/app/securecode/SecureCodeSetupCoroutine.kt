/*
 * Runs the coroutine bodies of secure code setup, chosen by caseIndex. Cases 0 and 1 collect the
 * first and second entries into SecureCodeSetupCollector. Case 2 compares the entries once both
 * are long enough. Any other index starts the follow-up task after a match. The step flow is the
 * shared state: case 2 writes it and the last case reads it.
 */
package app.securecode

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import codestate.SecureCodeState
import kotlinx.coroutines.delay
import app.sheets.ScreenStates
import app.tasks.TaskStepCoroutine
import viewmodels.auth.SecureCodeSetupViewModel

// Each case index selects one of the coroutine bodies of the secure code setup screen.
internal class SecureCodeSetupCoroutine(private val viewModel: SecureCodeSetupViewModel, private val caseIndex: Int) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(receiver: Any?) {
        when (caseIndex) {
            0 -> return viewModel.firstPart.collect(SecureCodeSetupCollector(viewModel, 0))
            1 -> return viewModel.secondPart.collect(SecureCodeSetupCollector(viewModel, 1))
            2 -> return viewModel.run {
                val currentStep = step
                val tempSecond = secondPart
                val tempFirst = firstPart
                // Nothing happens while either entry is shorter than 4 characters, so a first
                // entry of "123" leaves step unchanged.
                if (tempFirst.value.length < 4) return 
                if (tempSecond.value.length < 4) return 
                
                if (tempFirst.value == tempSecond.value) {
                    currentStep.value = SecureCodeState.Success
                } else {
                    // On a mismatch, ErrorCode appears after 100 ms and stays for 500 ms. Then
                    // both entries are cleared and step returns to Default, so the user enters
                    // both codes again.
                    delay(100)
                    currentStep.value = SecureCodeState.ErrorCode
                    
                    delay(500)
                    
                    tempFirst.value = ""
                    tempSecond.value = ""
                    currentStep.value = SecureCodeState.Default
                }
            }
            else -> if (viewModel.step.value == SecureCodeState.Success) {
                val state = ScreenStates.failedState
                // The alert is at Alert level and cancelable is false, so the user cannot dismiss
                // it. TaskStepCoroutine case 24 runs as the step under failedState.
                viewModel.executeWithState(state, AlertConfig(7).apply {
                    level = AlertLevel.Alert
                    cancelable = false
                }, TaskStepCoroutine(viewModel, 24))
            }
        }
    }
}
