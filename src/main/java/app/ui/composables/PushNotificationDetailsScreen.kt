package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.compose.locals.LocalCustomColors
import controls.screen.ScreenScaffold
import viewmodels.pushNotifications.PushNotificationDetailsViewModel

@Composable
fun PushNotificationDetailsScreen(vm: PushNotificationDetailsViewModel) {
    val uiState = vm.notification.collectAsState()
    val themeColor = LocalCustomColors.current.screenBackground
    val uiModel = uiState.value
    // True only when a notification is loaded and both actionUrl and actionButtonText are
    // non-empty. A null button text counts as absent.
    val hasActionButton =
        uiModel != null &&
                !uiModel.actionUrl.isNullOrEmpty() &&
                uiState.value?.actionButtonText?.isNotEmpty() == true

    ScreenScaffold(
        navigationViewModel = vm,
        topBar = ComposableLambdaHolder.lambda,
        content = SubordinatesLambda(hasActionButton, vm, uiState, 0),
        onRefresh = AboutAppRefreshBlock(themeColor, uiState, vm, hasActionButton)
    )
}
