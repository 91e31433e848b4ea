package app.servicedesk

import app.aboutapp.ActionsSuspendLambda
import app.callerid.ViewModelActionCoroutine
import analysis.AlertLevel
import app.navigation.types.AlertConfig
import kotlinx.coroutines.CoroutineScope
import viewmodels.servicedesk.ServiceDeskApplicationViewModel

/** Coroutine bodies of the application screen; [action] selects which one. */
class ServiceDeskApplicationCoroutine(
    val viewModel: ServiceDeskApplicationViewModel,
    val action: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            0 -> {
                viewModel.runWithState(ViewModelActionCoroutine(viewModel, 7))
            }
            1 -> {
                // Codes 1 to 3 map to ButtonHeight codes 0 to 2, always one less than the action.
                viewModel.runWithState(ButtonHeight(viewModel, 0))
            }
            2 -> {
                viewModel.runWithState(ButtonHeight(viewModel, 1))
            }
            3 -> {
                viewModel.runWithState(ButtonHeight(viewModel, 2))
            }
            4 -> {
                // Only this branch passes a config to runWithState. It is set to level Alert with
                // enabled false before the call.
                val alertConfig = AlertConfig()
                alertConfig.level = AlertLevel.Alert
                alertConfig.enabled = false
                viewModel.runWithState(alertConfig, LogSink(viewModel, 0))
            }
            5 -> {
                viewModel.runWithState(LogSink(viewModel, 1))
            }
            else -> {
                // Codes from 6 up, and negative codes, land here.
                viewModel.runWithState(ActionsSuspendLambda(2, 19))
            }
        }
    }
}
