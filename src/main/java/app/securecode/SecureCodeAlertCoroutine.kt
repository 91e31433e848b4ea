package app.securecode

import app.aboutapp.ActionsCoroutine
import app.aboutapp.ActionsSuspendLambda
import app.keyed.ViewModelFlowCollector
import kotlinx.coroutines.CoroutineScope
import app.tasks.SuspendTask2
import viewmodels.auth.SecureCodeViewModel

internal class SecureCodeAlertCoroutine(private val viewModel: SecureCodeViewModel, private val caseIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> viewModel.code.collect(ViewModelFlowCollector(viewModel, 2))
            1 -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.runWithState(block = SuspendTask2(viewModel, null, 14) as suspend CoroutineScope.() -> Unit)
            }
            2 -> viewModel.runWithState(block = ActionsCoroutine(2, 4))
            3 -> {
                // Case 1 of SecureCodeVerifyCoroutine opens a confirm dialog whose confirm action
                // comes back here as case 2.
                viewModel.runWithState(block = SecureCodeVerifyCoroutine(viewModel, 1))
            }
            else -> {
                viewModel.runWithState(block = ActionsSuspendLambda(2, 7))
            }
        }
    }
}
