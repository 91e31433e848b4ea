package typography

import androidx.compose.ui.text.TextStyle

/** The level 4 paragraphs: "Tight" styles have the shorter line height. */
class ParagraphTextStyles(
    val boldCompact: TextStyle,
    val boldWide: TextStyle,
    val mediumCompact: TextStyle,
    val mediumCompactTight: TextStyle,
    val mediumCompactUppercase: TextStyle,
    val mediumText: TextStyle,
    val mediumTextUppercase: TextStyle,
    val regularCompact: TextStyle,
    val regularCompactTight: TextStyle,
    val regularText: TextStyle,
    val regularTextTight: TextStyle,
) {
    /** The group's plain style (its regular text), what callers read as p4.style. */
    val style: TextStyle get() = regularText

    /** The regular text, what callers read as p4.regular. */
    val regular: TextStyle get() = regularText

    /** The uppercase caption style, what the location card's heading reads as p4.textStyle. */
    val textStyle: TextStyle get() = mediumTextUppercase

    /** The medium text, what the duty calendar's day numbers read as p4.accent. */
    val accent: TextStyle get() = mediumText

    /** The short name of the approval progress's date line. */
    val e: TextStyle get() = regularCompact
}
