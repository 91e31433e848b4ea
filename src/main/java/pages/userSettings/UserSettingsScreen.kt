package pages.userSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import controls.screen.NavBarTitle
import controls.screen.ScreenScaffold
import controls.screen.TopBarSpacer
import viewmodels.userSettings.UserSettingsViewModel

/**
 * The user settings under their title: one row per settings item (title, subtitle; a tap runs its
 * action), and the share button at the bottom (UserSettingsContent).
 */
@Composable
fun UserSettingsScreen(
    viewModel: UserSettingsViewModel,
) {
    val settingsState = viewModel.settings.collectAsState()

    ScreenScaffold(
        viewModel,
        topBar = {
            Column {
                TopBarSpacer()
                NavBarTitle("Настройки", Modifier.padding(horizontal = 20.dp))
            }
        },
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The rows and the share button: the first commit's compiled content (UserSettingsContent).
            val content = remember(viewModel, settingsState) { UserSettingsContent(viewModel, settingsState) }
            rememberComposableLambda(-380412321, true, content).invoke(this, currentComposer, 0)
        }
    }
}
