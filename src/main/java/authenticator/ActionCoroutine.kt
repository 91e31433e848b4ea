package authenticator

import app.coroutine.ViewModelActionLambda
import kotlinx.coroutines.CoroutineScope
import otp.OneTimePasswordModel
import app.tasks.SuspendTaskLambda
import viewmodels.authenticator.AuthenticatorViewModel

/**
 * Runs one of the authenticator item actions inside the view model's state wrapper.
 * [variant] picks which action is run.
 */
class ActionCoroutine(
    private val viewModel: AuthenticatorViewModel,
    private val item: OneTimePasswordModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Variant 0 and 1 each pick a fixed lambda, and any other value falls to the last branch. Each
     * branch ends in Unit so the when matches invoke's Unit return type.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit = when (variant) {
        0 -> {
            val suspendLambda = SuspendTaskLambda(item, viewModel, null, 29)
            viewModel.runWithState(block = suspendLambda)
            Unit
        }
        1 -> {
            val suspendLambda = ButtonHeight(item, null, 0)
            viewModel.runWithState(block = suspendLambda)
            Unit
        }
        else -> {
            val suspendLambda = ViewModelActionLambda(viewModel, item, null, 6)
            viewModel.runWithState(block = suspendLambda)
            Unit
        }
    }
}
