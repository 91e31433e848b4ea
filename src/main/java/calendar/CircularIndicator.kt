package calendar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spinner's diameters. */
enum class IndicatorSize(val dp: Dp) {
    SMALL(16.dp),
    MEDIUM(24.dp),
    LARGE(40.dp),
}

/** The design system's endless spinner. */
object CircularIndicator {

    /** An endless spinner of the given colour, [size] across. */
    @Composable
    fun Draw(color: Color, size: Dp) {
        CircularProgressIndicator(modifier = Modifier.size(size), color = color, strokeWidth = size / 8)
    }
}
