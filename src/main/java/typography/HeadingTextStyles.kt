package typography

import androidx.compose.ui.text.TextStyle

/** The level 1 headings. */
class HeadingTextStyles(val black: TextStyle, val bold: TextStyle, val wide: TextStyle, val compact: TextStyle)
