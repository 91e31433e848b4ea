package typography

import androidx.compose.ui.text.TextStyle

/**
 * The level 3 paragraphs and the level 1 captions under one set of names. A group built with fewer
 * styles answers the names it lacks with its nearest style. "Tight" styles have the shorter line height.
 */
class TextStyles(
    val bold: TextStyle,
    val boldUppercase: TextStyle,
    val medium: TextStyle,
    val mediumUppercase: TextStyle,
    val regular: TextStyle,
    val mediumUppercaseCompact: TextStyle,
    val mediumUppercaseText: TextStyle,
    val boldCompact: TextStyle,
    val mediumCompact: TextStyle,
    val mediumCompactTight: TextStyle,
    val mediumCompactLineHeight20: TextStyle,
    val mediumText: TextStyle,
    val regularCompact: TextStyle,
    val regularCompactTight: TextStyle,
    val regularText: TextStyle,
    val regularTextTight: TextStyle,
) {
    /** The group's plain style (its regular weight), what callers read as p3.style. */
    val style: TextStyle get() = regular

    /** Short names of the approval progress: a a stage group's title, c an approver's comment. */
    val a: TextStyle get() = medium
    val c: TextStyle get() = regular

    /** The duty calendar's month title (p3.primary) and weekday names (c1.secondary). */
    val primary: TextStyle get() = medium
    val secondary: TextStyle get() = regular

    constructor(
        bold: TextStyle,
        boldUppercase: TextStyle,
        boldCompact: TextStyle,
        mediumCompact: TextStyle,
        mediumUppercaseCompact: TextStyle,
        regularCompact: TextStyle
    ) : this(
        bold, boldUppercase, mediumCompact, mediumUppercaseCompact, regularCompact, mediumUppercaseCompact,
        mediumUppercaseCompact, boldCompact, mediumCompact, mediumCompact, mediumCompact, mediumCompact,
        regularCompact, regularCompact, regularCompact, regularCompact,
    )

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
        bold, mediumUppercase, medium, mediumUppercase, regular, mediumUppercaseCompact, mediumUppercaseText,
        boldCompact, mediumCompact, mediumCompactTight, mediumCompactLineHeight20, mediumText,
        regularCompact, regularCompactTight, regularText, regularTextTight,
    )
}
