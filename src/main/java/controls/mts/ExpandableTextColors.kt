package controls.mts

import androidx.compose.ui.graphics.Color

/** The colours of an expandable text: its background, text, the toggle's text, its background and the fade. */
data class ExpandableTextColors(
    val background: Color,
    val text: Color,
    val buttonText: Color,
    val buttonBackground: Color,
    val fade: Color,
)
