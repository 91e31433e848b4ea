/*
 * Builds the QR-sharing screen. It collects the view model's QR file and sharing flag as Compose
 * state, limits the content width, and hosts UserAccountShareScaffold inside the app's screen
 * scaffold under a titled top bar.
 */
package app.usersettings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import composeutils.screenWidth
import controls.screen.NavBarTitle
import controls.screen.ScreenScaffold
import controls.screen.TopBarSpacer
import viewmodels.userSettings.UserShareQrViewModel

internal object UserAccountShareScreen {

    @Composable
    fun render(
        vm: UserShareQrViewModel
    ) {
        val qr = vm.qr.collectAsState()
        val sharing = vm.sharing.collectAsState()
        // Limits the width to 800dp: a screen 1200dp wide gets 800dp, while a 360dp phone keeps
        // 360dp.
        val maxWidth = minOf(screenWidth(), 800.dp)
        ScreenScaffold(
            viewModel = vm,
            topBar = {
                Column {
                    TopBarSpacer()
                    NavBarTitle("QR-код", Modifier.padding(horizontal = 20.dp))
                }
            }
        ) {
            // The scaffold's top bar and insets stand above and below the content.
            UserAccountShareScaffold(
                vm,
                qr,
                maxWidth,
                sharing
            ).Content(0.dp, 0.dp)
        }
    }
}
