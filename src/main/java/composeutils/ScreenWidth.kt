package composeutils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The width of the screen that the composition is shown on. */
@Composable
fun screenWidth(): Dp = LocalConfiguration.current.screenWidthDp.dp
