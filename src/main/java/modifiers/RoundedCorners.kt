package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Clips the content to a rectangle with all four corners rounded by [radius]. */
fun Modifier.roundedCorners(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

/** The same, with the radius in dp. */
fun Modifier.roundedCorners(radius: Int): Modifier = roundedCorners(radius.dp)

/** The same, with the radius in dp as a Float. */
@JvmName("roundedCornersFloat") fun Modifier.roundedCorners(radius: Float): Modifier = roundedCorners(radius.dp)

/** [modifier] clipped with all four corners rounded by [radius] dp. */
fun roundedCorners(modifier: Modifier, radius: Float): Modifier = modifier.roundedCorners(radius.dp)
