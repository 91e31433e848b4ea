package app.duty

import app.ui.DeviceActionsManager
import kotlinx.coroutines.CoroutineScope
import viewmodels.duty.DutyViewModel

/**
 * A tap on a team's contact (DutyTeamAction): kind 0 writes to the address, any other kind opens the
 * dialer with the number, through the device's actions inside the view model's state.
 */
internal class DutyMessageAction(
    private val viewModel: DutyViewModel,
    private val message: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.runWithState { locator ->
                (locator.essentials as DeviceActionsManager).sendEmail(message, "", "")
            }

            else -> viewModel.runWithState { locator ->
                (locator.essentials as DeviceActionsManager).dialPhone(message)
            }
        }
    }
}
