package app.securecode

import app.aboutapp.ActionsCoroutine
import app.aboutapp.ActionsSuspendLambda
import app.keyed.ViewModelFlowCollector
import kotlinx.coroutines.CoroutineScope
import app.tasks.SuspendTask2
import viewmodels.auth.SecureCodeViewModel

internal class SecureCodeAlertCoroutine(private val viewModel: SecureCodeViewModel, private val caseIndex: Int) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            // Cases 0 and 2 return their call's result; the other cases return Unit.
            0 -> return viewModel.code.collect(ViewModelFlowCollector(viewModel, 2))
            1 -> {
                viewModel.runWithState(null, SuspendTask2(viewModel, 14))
                return Unit
            }
            2 -> return viewModel.runWithState(null, ActionsCoroutine(2, 4))
            3 -> {
                // Case 1 of SecureCodeVerifyCoroutine opens a confirm dialog whose confirm action
                // comes back here as case 2.
                viewModel.runWithState(null, SecureCodeVerifyCoroutine(viewModel, 1))
                return Unit
            }
            else -> {
                viewModel.runWithState(null, ActionsSuspendLambda(2, 7))
                return Unit
            }
        }
    }
}
