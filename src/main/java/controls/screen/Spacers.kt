@file:JvmName("ScreenScaffoldKt")
@file:JvmMultifileClass

package controls.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
@JvmName("VerticalSpacer")
fun VerticalSpacer(height: Dp) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
@JvmName("HorizontalSpacer")
fun HorizontalSpacer(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}
