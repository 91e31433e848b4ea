package app.launch

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import app.ui.AuthManager
import viewmodels.launch.LaunchViewModel

internal suspend fun LaunchViewModel.launchAlertCoroutine() {
    // This shows an alert-level load without a splash, and the resulting config builds the dialog
    // (AuthManager.loadConfig prepares the sign-in and shows its page).
    runLoading(
        started,
        AlertConfig(
            level = AlertLevel.Alert,
            needSplash = false
        )
    ) { (it.auth as AuthManager).loadConfig() }
}

internal suspend fun LaunchViewModel.launchBackCoroutine() {
    runWithState { }
}
