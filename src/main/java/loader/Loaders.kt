package loader

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The design system's loaders. */
object Loaders {

    /** An endless spinner of the given colour, [size] across. */
    @Composable
    fun Spinner(color: Color, size: Dp) {
        CircularProgressIndicator(modifier = Modifier.size(size), color = color, strokeWidth = size / 8)
    }
}
