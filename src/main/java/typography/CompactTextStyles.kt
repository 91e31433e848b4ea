package typography

import androidx.compose.ui.text.TextStyle

/**
 * The level 3 headings and the captions under one set of names: bold, medium and regular name the
 * group's main styles, the longer names its family and size variants.
 */
class CompactTextStyles(
    val bold: TextStyle,
    val medium: TextStyle,
    val regular: TextStyle,
    val wide: TextStyle,
    val compact: TextStyle,
    val text: TextStyle,
    val boldCompact: TextStyle,
    val boldWide: TextStyle,
    val mediumCompact: TextStyle,
    val mediumUppercaseCompact: TextStyle,
    val regularCompact: TextStyle,
    val boldText: TextStyle,
    val boldUppercaseText: TextStyle,
    val boldText10sp: TextStyle,
    val boldUppercaseText10sp: TextStyle,
) {
    constructor(
        bold: TextStyle,
        medium: TextStyle,
        regular: TextStyle,
        wide: TextStyle,
        compact: TextStyle,
        text: TextStyle
    ) : this(bold, medium, regular, wide, compact, text, bold, wide, compact, compact, regular, text, text, text, text)

    constructor(
        boldCompact: TextStyle,
        boldWide: TextStyle,
        mediumCompact: TextStyle,
        mediumUppercaseCompact: TextStyle,
        regularCompact: TextStyle,
        boldText: TextStyle,
        boldUppercaseText: TextStyle,
        boldText10sp: TextStyle,
        boldUppercaseText10sp: TextStyle,
    ) : this(
        boldCompact, mediumCompact, regularCompact, boldWide, regularCompact, boldText,
        boldCompact, boldWide, mediumCompact, mediumUppercaseCompact, regularCompact,
        boldText, boldUppercaseText, boldText10sp, boldUppercaseText10sp,
    )

    /** The uppercase caption, what the equipment sheet reads as caption.caps. */
    val caps: TextStyle get() = mediumUppercaseCompact

    /** The small label, what the equipment sheet reads as label.small. */
    val small: TextStyle get() = regularCompact
}
