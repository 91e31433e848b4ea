package app.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** A tooltip bubble's raised surface: a shadow of [elevation] dp under its 12 dp rounded shape. */
fun Modifier.tooltipSurface(elevation: Float): Modifier =
    shadow(elevation = elevation.dp, shape = RoundedCornerShape(12.dp), clip = false)
