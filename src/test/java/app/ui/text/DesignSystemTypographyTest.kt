package app.ui.text

import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test

class DesignSystemTypographyTest {

    // A large font scale: SP sizes follow it, DP sizes must not.
    private val density = Density(density = 2f, fontScale = 2f)

    @Test
    fun dpSizesIgnoreTheFontScaleAndSpSizesKeepTheirValue() {
        val sp = DesignSystemTypography(TextSizeUnit.SP, density)
        val dp = DesignSystemTypography(TextSizeUnit.DP, density)
        assertEquals(14.sp, sp.p2.regular.fontSize)
        assertEquals(20.sp, sp.p2.regular.lineHeight)
        assertEquals(7.sp, dp.p2.regular.fontSize)
        assertEquals(10.sp, dp.p2.regular.lineHeight)
        assertEquals(LineHeightStyle.Trim.None, sp.p2.regular.lineHeightStyle?.trim)
    }

    @Test
    fun onlyTheUppercaseCaptionsAreLetterSpaced() {
        val typography = DesignSystemTypography(TextSizeUnit.SP, density)
        assertEquals(TextUnit.Unspecified, typography.c1.bold.letterSpacing)
        assertEquals(0.6.sp, typography.c1.boldUppercase.letterSpacing)
        assertEquals(TextUnit.Unspecified, typography.c2.bold.letterSpacing)
        assertEquals(0.6.sp, typography.c2.boldUppercase.letterSpacing)
    }
}
