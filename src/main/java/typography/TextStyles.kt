package typography

import androidx.compose.ui.text.TextStyle

/**
 * Both constructors end up here, so the init block runs on every construction path.
 */
class TextStyles(bold: TextStyle,
                 boldUppercase: TextStyle,
                 boldCompact: TextStyle,
                 mediumCompact: TextStyle,
                 mediumCompactUppercase: TextStyle,
                 regularCompact: TextStyle
) {
    constructor(
        bold: TextStyle,
        medium: TextStyle,
        mediumUppercase: TextStyle,
        regular: TextStyle,
        mediumUppercaseCompact: TextStyle,
        mediumUppercaseText: TextStyle,
        boldCompact: TextStyle,
        mediumCompact: TextStyle,
        mediumCompactTight: TextStyle,
        mediumCompactLineHeight20: TextStyle,
        mediumText: TextStyle,
        regularCompact: TextStyle,
        regularCompactTight: TextStyle,
        regularText: TextStyle,
        regularTextTight: TextStyle,
    ) : this(
        bold = bold,
        boldUppercase = mediumCompact,
        boldCompact = boldCompact,
        mediumCompact = mediumText,
        mediumCompactUppercase = regularCompact,
        regularCompact = regularText
    )
    /**
     * These have no initializers, so each must be assigned exactly once in the init block below.
     * Kotlin rejects a missing or repeated assignment.
     */
    val boldUppercase: TextStyle
    val mediumCompact: TextStyle
    val mediumCompactUppercase: TextStyle
    val regularCompact: TextStyle

    init {
        this.boldUppercase = boldUppercase
        this.mediumCompact = mediumCompact
        this.mediumCompactUppercase = mediumCompactUppercase
        this.regularCompact = regularCompact
    }
}
