package pages.developer

import viewmodels.developer.DeveloperViewModel

/** The developer screen's actions; 0 sends the logs. */
class DeveloperActionHandler(private val viewModel: DeveloperViewModel, private val action: Int) : () -> Unit {
    override fun invoke() {
        if (action == 0) viewModel.sendLogs()
    }
}
