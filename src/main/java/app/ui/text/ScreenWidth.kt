package app.ui.text

import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

/** The screen's width in dp. */
@Composable
fun getScreenWidth(): Int = LocalConfiguration.current.screenWidthDp

/** At most [max] wide. */
fun Modifier.limitWidth(max: Dp): Modifier = widthIn(max = max)
