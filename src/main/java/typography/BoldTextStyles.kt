package typography

import androidx.compose.ui.text.TextStyle

class BoldTextStyles(bold: TextStyle,
                     boldUppercase: TextStyle) {

    constructor(
        bold: TextStyle,
        medium: TextStyle,
        regular: TextStyle,
        mediumUppercase: TextStyle,
        boldCompact: TextStyle,
        mediumCompact: TextStyle,
        regularCompact: TextStyle,
        regularText: TextStyle,
    ) : this(
        bold = bold,
        boldUppercase = regularCompact,
    )

    /**
     * This is set once in init. The secondary constructor delegates to the primary, so it is set
     * on both paths.
     */
    val boldUppercase: TextStyle

    init {
        this.boldUppercase = boldUppercase
    }
}
