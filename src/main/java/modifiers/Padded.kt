package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Pads the content by [padding] dp on every side. */
fun Modifier.padded(padding: Int): Modifier = padding(padding.dp)
