/*
 * Runs one of several coroutine bodies of the secure code screen, chosen by caseIndex. Case 0
 * collects the entered code flow. The other cases hand a block to runWithState on the view model.
 * Index 1 and any unmatched index run the same ActionsSuspendLambda(2, 7) block.
 */
package app.securecode

import app.aboutapp.ActionsCoroutine
import app.aboutapp.ActionsSuspendLambda
import app.keyed.ViewModelFlowCollector
import kotlinx.coroutines.CoroutineScope
import viewmodels.auth.SecureCodeViewModel

internal class SecureCodeAlertCoroutine(private val viewModel: SecureCodeViewModel, private val caseIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> viewModel.code.collect(ViewModelFlowCollector(viewModel, 2))
            // The biometric unlock where the device offers it, as the fingerprint key runs it.
            1 -> viewModel.runWithState(block = ActionsSuspendLambda(2, 7))
            2 -> viewModel.runWithState(block = ActionsCoroutine(2, 4))
            3 -> {
                // Case 1 of SecureCodeVerifyCoroutine shows the forgotten-code dialog, which can
                // lead back here to case 2.
                viewModel.runWithState(block = SecureCodeVerifyCoroutine(viewModel, 1))
            }
            else -> {
                viewModel.runWithState(block = ActionsSuspendLambda(2, 7))
            }
        }
    }
}
