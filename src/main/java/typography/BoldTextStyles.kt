package typography

import androidx.compose.ui.text.TextStyle

/**
 * The level 2 paragraphs and the level 2 captions under one set of names. A group built with fewer
 * styles answers the names it lacks with its bold style or, for uppercase names, its uppercase one.
 */
class BoldTextStyles(
    val bold: TextStyle,
    val boldUppercase: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val mediumUppercase: TextStyle,
    val boldCompact: TextStyle,
    val mediumCompact: TextStyle,
    val regularCompact: TextStyle,
    val regularText: TextStyle,
) {

    constructor(bold: TextStyle, boldUppercase: TextStyle) :
        this(bold, boldUppercase, bold, bold, boldUppercase, bold, bold, bold, bold)

    constructor(
        bold: TextStyle,
        medium: TextStyle,
        regular: TextStyle,
        mediumUppercase: TextStyle,
        boldCompact: TextStyle,
        mediumCompact: TextStyle,
        regularCompact: TextStyle,
        regularText: TextStyle,
    ) : this(bold, mediumUppercase, medium, regular, mediumUppercase, boldCompact, mediumCompact, regularCompact, regularText)

    /** The small body text, what the chat's link previews read as body.small. */
    val small: TextStyle get() = regularCompact
}
