package surface

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colour drawn behind an image (an avatar) while it loads or where it is transparent. */
val LocalImageBackground: ProvidableCompositionLocal<Color> = staticCompositionLocalOf { Color(0xFFF2F3F7) }
