package calendar

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The Material theme values that SelectionColorsTheme builds, in the form Java can call: every color
 * slot magenta and every text slot 6sp at weight 100, so a component that draws with Material's
 * theme instead of the app's stands out.
 */
object MaterialFallbacks {
    @JvmStatic
    fun colors(isLight: Boolean): Colors {
        val magenta = Color.Magenta
        return Colors(magenta, magenta, magenta, magenta, magenta, magenta, magenta, magenta, magenta, magenta, magenta, magenta, isLight)
    }

    @JvmStatic
    fun textStyle(): TextStyle = TextStyle(fontSize = 6.sp, fontWeight = FontWeight.W100)
}
