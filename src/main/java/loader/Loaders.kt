package loader

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import calendar.CircularIndicator

/** The design system's loaders. */
object Loaders {

    /** An endless spinner of the given colour, [size] across (calendar.CircularIndicator). */
    @Composable
    fun Spinner(color: Color, size: Dp) = CircularIndicator.Draw(color, size)
}
