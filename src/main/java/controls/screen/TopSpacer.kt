package controls.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The space under the status bar at the top of a screen (the app draws edge to edge). */
@Composable
fun TopSpacer() {
    Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
}
