/*
 * Builds suspend blocks, for launching in a coroutine scope, that pass a developer scenario name
 * to the view model's scenarioButton. The toast variant runs the scenario with a toast-level alert
 * and hands any failure back by rethrowing it inside runSuspendTask.
 */
package app.developer

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import kotlinx.coroutines.CoroutineScope
import viewmodels.developer.DeveloperViewModel

internal fun DeveloperLoadCoroutine(
    viewModel: DeveloperViewModel,
    typeOfAlertMessage: String
): suspend CoroutineScope.() -> Unit = {
    viewModel.run { scenarioButton(typeOfAlertMessage) }
}

// Runs the scenario with a toast alert, then handles the returned result.
internal fun DeveloperToastCoroutine(
    viewModel: DeveloperViewModel,
    typeOfAlertMessage: String
): suspend CoroutineScope.() -> Unit = {
    val errorResult = viewModel.run(
        alertConfig = AlertConfig().apply { level = AlertLevel.Toast },
        block = { viewModel.scenarioButton(typeOfAlertMessage) },
    )
    errorResult.onFailure { error ->
        viewModel.runSuspendTask(
            task = { throw error },
        )
    }
}
