package display

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of the screen in dp, as the current configuration gives it. */
@Composable
fun getScreenHeight(): Dp = LocalConfiguration.current.screenHeightDp.dp

/** The width of the screen in dp, as the current configuration gives it. */
@Composable
fun getScreenWidth(): Dp = LocalConfiguration.current.screenWidthDp.dp
