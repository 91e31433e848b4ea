package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clips to a rectangle with all corners rounded by [radius] dp. */
fun Modifier.clipRounded(radius: Number): Modifier = clip(RoundedCornerShape(radius.toFloat().dp))

/** Clips to a rectangle with all corners rounded by [radius]. */
fun Modifier.clipRounded(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
