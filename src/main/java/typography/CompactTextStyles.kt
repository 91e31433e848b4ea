package typography

import androidx.compose.ui.text.TextStyle

class CompactTextStyles(bold: TextStyle,
                        medium: TextStyle,
                        regular: TextStyle,
                        wide: TextStyle,
                        compact: TextStyle,
                        text: TextStyle
) {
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
        bold = boldCompact,
        medium = mediumCompact,
        regular = regularCompact,
        wide = mediumCompact,
        compact = regularCompact,
        text = boldText
    )

    /**
     * These are set in init, after their declarations. An init block placed above them would not
     * compile, because a val must be declared before it is assigned.
     */
    val wide: TextStyle
    val compact: TextStyle

    init {
        this.wide = wide
        this.compact = compact
    }
}
