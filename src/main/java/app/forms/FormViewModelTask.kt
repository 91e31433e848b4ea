/*
 * Chains the form view model's state-tracked tasks. Each errors emission reruns the app task on
 * the main dispatcher inside runWithState. runWithAlert loads the form under a failed-state alert,
 * and collectFields hands each fields value to a FormFieldsLoader.
 */
package app.forms

import app.navigation.types.AlertConfig
import app.sheets.ViewState
import app.obnevex.AppTaskLambda
import analysis.AlertLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import viewmodels.forms.FormViewModel

suspend fun FormViewModel.runAppTask() =
    runWithState(AppTaskLambda(this, 9))

suspend fun FormViewModel.runOnMain() {
    withContext(Dispatchers.Main.immediate) {
        runAppTask()
    }
}

suspend fun FormViewModel.runMainWithState() {
    runWithState {
        runOnMain()
    }
}

/**
 * collectLatest cancels a running task when newer errors arrive. The Nothing return type means
 * this only ends by throwing.
 */
suspend fun FormViewModel.collectErrors(): Nothing =
    errors.collectLatest { runMainWithState() }

suspend fun FormViewModel.runWithAlert() {
    executeWithState(
        state = ViewState.states.failed,
        config = AlertConfig(7).apply {
            level = AlertLevel.Alert
            showToast = false
        },
        action = this::loadFormForLocator
    )
}

suspend fun FormViewModel.collectFields(): Nothing =
    fields.collectLatest(FormFieldsLoader(this, 0))
