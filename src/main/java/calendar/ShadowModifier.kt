/*
 * Composable modifier extension that draws a shadow in the given rounded shape, using
 * CalendarSurface.contentPadding as the elevation.
 */
package calendar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow

internal class ShadowModifier(val shape: RoundedCornerShape) {
    @Composable
    fun Modifier.conditional(): Modifier {
        return Modifier.shadow(CalendarSurface.contentPadding, shape)
    }
}
