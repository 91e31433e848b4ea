package pages.userSettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.locals.CompositionLocals
import controls.mts.MTSCell
import controls.screen.NavBarTitle
import controls.screen.ScreenScaffold
import controls.screen.TopBarSpacer
import ru.telvolin.app.R
import viewmodels.userSettings.UserSettingsViewModel

/**
 * The user settings: one row per settings item (title, subtitle; a tap runs its action), and the
 * share button at the bottom.
 */
@Composable
fun UserSettingsScreen(
    viewModel: UserSettingsViewModel,
) {
    val settingsState = viewModel.settings.collectAsState()
    val colors = CompositionLocals.localValue.current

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
            settingsState.value.forEachIndexed { index, settingsItem ->
                // Only the first row gets top padding.
                MTSCell(
                    settingsItem.title,
                    Modifier.padding(start = 20.dp, top = if (index == 0) 10.dp else 0.dp, end = 20.dp),
                    subtitle = settingsItem.subtitle,
                    onClick = settingsItem.action,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right_size_24_style_outline),
                        contentDescription = null,
                        tint = colors.iconSecondary,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
            // The weighted Spacer pushes the share button to the bottom of the column.
            Spacer(Modifier.weight(1f))
            val onShare = remember(viewModel) { viewModel::shareApp }
            OutlinedButton(
                onClick = { onShare() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 8.dp)
                    .navigationBarsPadding(),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = colors.primaryText),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_share_size_24_style_outline),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).padding(end = 4.dp),
                )
                Text("Поделиться приложением")
            }
        }
    }
}
