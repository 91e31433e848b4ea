package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.locals.CompositionLocals
import app.theme.ThemeColors

/** The provided theme's colours under their numbered names. */
object ColorsBase {

    val colors: Palette
        @Composable get() = Palette(CompositionLocals.current)

    class Palette(private val theme: ThemeColors) {
        val Color18: Color get() = theme.color18
        val Color22: Color get() = theme.color22
    }
}
