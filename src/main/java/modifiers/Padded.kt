package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Pads the content by [padding] dp on every side. */
fun Modifier.padded(padding: Int): Modifier = padding(padding.dp)

/** Rounds the corners by [radius] dp: the duty calendar's chosen day is a rounded square. */
fun Modifier.withInset(radius: Int): Modifier = clip(RoundedCornerShape(radius.dp))
