package uikit

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Insets the content by [inset] from the start edge. */
fun Modifier.startInset(inset: Dp): Modifier = padding(start = inset)
