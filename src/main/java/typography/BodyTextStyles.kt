package typography

import androidx.compose.ui.text.TextStyle

/** The level 1 paragraphs. */
class BodyTextStyles(
    val bold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val compact: TextStyle,
    val text: TextStyle,
)
