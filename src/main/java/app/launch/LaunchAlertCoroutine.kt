package app.launch

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import viewmodels.launch.LaunchViewModel

internal suspend fun LaunchViewModel.launchAlertCoroutine() {
    // This shows an alert-level load without a splash, and the resulting config builds the dialog.
    runLoadingFlow(
        started,
        AlertConfig(
            analysis = AlertLevel.Alert,
            needSplash = false
        )
    ) { AlertDialogManager.createAlertDialog(it) }
}

internal suspend fun LaunchViewModel.launchBackCoroutine() {
    runSuspendBlock { }
}
