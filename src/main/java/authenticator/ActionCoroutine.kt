package authenticator

import app.ui.AccountRepository
import kotlinx.coroutines.CoroutineScope
import otp.OneTimePasswordModel
import unnamed.ServiceLocator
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
            // Removes the account, then shows the accounts that are left.
            viewModel.runWithState { locator ->
                (locator.oneTimePassword as AccountRepository).removeAccount(item.id)
                viewModel.refresh()
            }
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val suspendLambda = RemoveEntryLambda(item, null, 0) as suspend (ServiceLocator) -> Unit
            viewModel.runWithState(block = suspendLambda)
            Unit
        }
        else -> {
            // Asks before the account is removed.
            viewModel.runWithState { locator ->
                locator.dialog.sendRequest(
                    "Удалить аккаунт?",
                    listOfNotNull(item.issuer, item.label).joinToString(": "),
                    "Удалить",
                    "Отмена",
                ) { viewModel.launchIo(ActionCoroutine(viewModel, item, 0)) }
            }
            Unit
        }
    }
}
