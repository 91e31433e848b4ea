package app.launch

import analysis.AlertLevel
import app.navigation.types.AlertConfig
import viewmodels.launch.LaunchViewModel

internal suspend fun LaunchViewModel.launchAlertCoroutine() {
    // This runs the launch step with an alert-level error dialog and no splash: the navigator
    // shows the route that the sign-in state calls for.
    runLoading(
        started,
        AlertConfig(
            level = AlertLevel.Alert,
            needSplash = false
        )
    ) { it.navigation.refresh() }
}

internal suspend fun LaunchViewModel.launchBackCoroutine() {
    runWithState { }
}
