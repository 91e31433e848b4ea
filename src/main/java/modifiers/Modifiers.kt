package modifiers

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.ext.clickableComposed as bounceClick

/** Clips to a rectangle whose corners are rounded by [radius] dp. */
fun Modifier.roundedClip(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))

/** At least [size] on each side, where the incoming constraints leave the size open. */
fun Modifier.withSize(size: Dp): Modifier = defaultMinSize(size, size)

/** The bounce click (app.compose.ext.clickableComposed) with [onClick] last, as the segmented control's tabs give it. */
fun Modifier.clickableComposed(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    bounceClick(onClick, enabled)
