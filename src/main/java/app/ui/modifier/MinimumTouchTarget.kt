package app.ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.applyTouchTarget

/** The theme's minimum touch target, under the name the calendar's switch reads. */
@Composable
fun Modifier.minimumTouchTargetSize(): Modifier = applyTouchTarget()
