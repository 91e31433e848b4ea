/*
 * Builds the notification details screen from the view model's notification flow. It shows a top
 * bar with a fixed title, then the content view once a model exists. An action button is pinned at
 * the bottom only when the notification has both an action link and button text.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.locals.LocalThemeColors
import controls.mts.MTSButton
import controls.screen.Dimens
import controls.screen.NavBarWithContent
import controls.screen.ScreenScaffold
import controls.screen.TopSpacer
import viewmodels.pushNotifications.PushNotificationDetailsViewModel

@Composable
fun PushNotificationDetailsScreen(vm: PushNotificationDetailsViewModel) {
    // collectAsState recomposes the screen on each new value. While the value is null, only the
    // top bar is drawn.
    val uiState = vm.notification.collectAsState()
    val themeColor = LocalThemeColors.current.backgroundPrimary
    val uiModel = uiState.value
    // All three checks must pass. For example, a non-empty actionUrl with empty button text gives
    // false, so no button is shown and the content adds no extra bottom space.
    val hasActionButton =
        uiModel != null &&
                !uiModel.actionUrl.isNullOrEmpty() &&
                uiState.value?.actionButtonText?.isNotEmpty() == true

    ScreenScaffold(
        viewModel = vm,
        containerColor = themeColor,
        topBar = {
            Column {
                TopSpacer()
                NavBarWithContent(
                    title = "Уведомление",
                    modifierWrapperPadding = Modifier.padding(horizontal = Dimens.horizontalPadding),
                )
            }
        },
        content = {
            uiModel?.let { PushNotificationDetailsContent(themeColor, 0.dp, vm, Dimens.bottomPadding, hasActionButton)(it) }
            // The action opens the notification's link the way the app opens any link.
            if (hasActionButton) {
                // hasActionButton has already confirmed that uiModel and actionButtonText are
                // non-null, which is what the two !! rely on.
                MTSButton(
                    text = uiModel!!.actionButtonText!!,
                    onClick = { vm.openAction() },
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(Dimens.horizontalPadding),
                )
            }
        },
    )
}
