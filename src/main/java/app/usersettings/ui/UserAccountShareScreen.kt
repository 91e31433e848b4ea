package app.usersettings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import composeutils.screenWidth
import controls.screen.ScreenScaffold
import viewmodels.userSettings.UserShareQrViewModel

internal object UserAccountShareScreen {

    @Composable
    fun render(
        vm: UserShareQrViewModel
    ) {
        // Passed on as State, not values, so the scaffold reads them where they are used.
        val qr = vm.qr.collectAsState()
        val sharing = vm.sharing.collectAsState()
        // The width is capped at 800 dp. A 1024 dp screen gives 800 dp, and a 360 dp screen keeps
        // 360 dp.
        val maxWidth = minOf(screenWidth(), 800.dp)
        ScreenScaffold(
            viewModel = vm,
            title = ChatStatus.content
        ) { topSpacing, bottomSpacing ->
            UserAccountShareScaffold(
                vm,
                qr,
                maxWidth,
                sharing
            ).Content(topSpacing, bottomSpacing)
        }
    }
}
