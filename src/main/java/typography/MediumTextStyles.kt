package typography

import androidx.compose.ui.text.TextStyle

/** The level 4 headings: one medium weight in the wide, compact and text families. */
class MediumTextStyles(val wide: TextStyle, val compact: TextStyle, val text: TextStyle) {
    /** The medium weight in the text family, what callers read as h4.medium. */
    val medium: TextStyle get() = text

    /** The same, what the location card's unit labels read as h4.textStyle. */
    val textStyle: TextStyle get() = text

    /** The same, what the user card's section title reads as h4.style. */
    val style: TextStyle get() = text

    /** The wide and compact ones, what the section headers and their links read as title.large and title.small. */
    val large: TextStyle get() = wide
    val small: TextStyle get() = compact
}
