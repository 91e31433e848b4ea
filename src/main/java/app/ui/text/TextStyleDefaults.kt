/*
 * Holds text style helpers. One copies a TextStyle with font padding turned off and line height
 * trimming set to None. Another turns an integer size into sp, either directly or from dp through
 * the density. A few constants sit alongside.
 */
package app.ui.text

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object TextStyleDefaults {
    fun withTrimmedLineHeight(style: TextStyle): TextStyle {
        val heightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Default.alignment,
            trim = LineHeightStyle.Trim.None
        )
        // copy keeps every other attribute of the given style. Only the platform style and the
        // line height style are replaced.
        return style.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false),
            lineHeightStyle = heightStyle
        )
    }

    fun unitToSp(type: TextSizeUnit, value: Int, density: Density): TextUnit {
        // With SP, a value of 12 gives 12.sp. With any other unit it gives 12.dp converted through
        // the density's font scale, so a fontScale of 1.5 yields 8.sp.
        return if (type == TextSizeUnit.SP) value.sp else
            with(density) { value.dp.toSp() }
    }

    val noFlag = 0b000000
    val trimSp = 0.6.sp
    val halfLeadingSp = 0.6.sp
}
