package controls.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Keeps a top bar's content clear of the status bar. */
@Composable
fun TopBarSpacer() {
    Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
}
