package typography

import androidx.compose.ui.text.TextStyle

/** The level 2 headings. */
class HeadlineTextStyles(
    val black: TextStyle,
    val bold: TextStyle,
    val medium: TextStyle,
    val wide: TextStyle,
    val compact: TextStyle,
)
