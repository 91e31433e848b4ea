package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Holds 62 theme colors and a dark-theme flag as Compose state, so composables that read an entry
 * recompose when that entry is replaced. Each color argument is the packed ULong of a Compose
 * Color, not a widened 0xAARRGGBB int, and it is wrapped unchanged.
 */
class ThemeColors(
    color1: ULong,
    color2: ULong,
    color3: ULong,
    color4: ULong,
    color5: ULong,
    color6: ULong,
    color7: ULong,
    color8: ULong,
    color9: ULong,
    color10: ULong,
    color11: ULong,
    color12: ULong,
    color13: ULong,
    color14: ULong,
    color15: ULong,
    color16: ULong,
    color17: ULong,
    color18: ULong,
    color19: ULong,
    color20: ULong,
    color21: ULong,
    color22: ULong,
    color23: ULong,
    color24: ULong,
    color25: ULong,
    color26: ULong,
    color27: ULong,
    color28: ULong,
    color29: ULong,
    color30: ULong,
    color31: ULong,
    color32: ULong,
    color33: ULong,
    color34: ULong,
    color35: ULong,
    color36: ULong,
    color37: ULong,
    color38: ULong,
    color39: ULong,
    color40: ULong,
    color41: ULong,
    color42: ULong,
    color43: ULong,
    color44: ULong,
    color45: ULong,
    color46: ULong,
    color47: ULong,
    color48: ULong,
    color49: ULong,
    color50: ULong,
    color51: ULong,
    color52: ULong,
    color53: ULong,
    color54: ULong,
    color55: ULong,
    color56: ULong,
    color57: ULong,
    color58: ULong,
    color59: ULong,
    color60: ULong,
    color61: ULong,
    color62: ULong,
    darkTheme: Boolean
) {

    @JvmField val color1: MutableState<Color> = mutableStateOf(Color(color1))
    @JvmField val color2: MutableState<Color> = mutableStateOf(Color(color2))
    @JvmField val color3: MutableState<Color> = mutableStateOf(Color(color3))
    @JvmField val color4: MutableState<Color> = mutableStateOf(Color(color4))
    @JvmField val color5: MutableState<Color> = mutableStateOf(Color(color5))
    @JvmField val color6: MutableState<Color> = mutableStateOf(Color(color6))
    @JvmField val color7: MutableState<Color> = mutableStateOf(Color(color7))
    @JvmField val color8: MutableState<Color> = mutableStateOf(Color(color8))
    @JvmField val color9: MutableState<Color> = mutableStateOf(Color(color9))
    @JvmField val color10: MutableState<Color> = mutableStateOf(Color(color10))
    @JvmField val color11: MutableState<Color> = mutableStateOf(Color(color11))
    @JvmField val color12: MutableState<Color> = mutableStateOf(Color(color12))
    @JvmField val color13: MutableState<Color> = mutableStateOf(Color(color13))
    @JvmField val color14: MutableState<Color> = mutableStateOf(Color(color14))
    @JvmField val color15: MutableState<Color> = mutableStateOf(Color(color15))
    @JvmField val color16: MutableState<Color> = mutableStateOf(Color(color16))
    @JvmField val color17: MutableState<Color> = mutableStateOf(Color(color17))
    @JvmField val color18: MutableState<Color> = mutableStateOf(Color(color18))
    @JvmField val color19: MutableState<Color> = mutableStateOf(Color(color19))
    @JvmField val color20: MutableState<Color> = mutableStateOf(Color(color20))
    @JvmField val color21: MutableState<Color> = mutableStateOf(Color(color21))
    @JvmField val color22: MutableState<Color> = mutableStateOf(Color(color22))
    @JvmField val color23: MutableState<Color> = mutableStateOf(Color(color23))
    @JvmField val color24: MutableState<Color> = mutableStateOf(Color(color24))
    @JvmField val color25: MutableState<Color> = mutableStateOf(Color(color25))
    @JvmField val color26: MutableState<Color> = mutableStateOf(Color(color26))
    @JvmField val color27: MutableState<Color> = mutableStateOf(Color(color27))
    @JvmField val color28: MutableState<Color> = mutableStateOf(Color(color28))
    @JvmField val color29: MutableState<Color> = mutableStateOf(Color(color29))
    @JvmField val color30: MutableState<Color> = mutableStateOf(Color(color30))
    @JvmField val color31: MutableState<Color> = mutableStateOf(Color(color31))
    @JvmField val color32: MutableState<Color> = mutableStateOf(Color(color32))
    @JvmField val color33: MutableState<Color> = mutableStateOf(Color(color33))
    @JvmField val color34: MutableState<Color> = mutableStateOf(Color(color34))
    @JvmField val color35: MutableState<Color> = mutableStateOf(Color(color35))
    @JvmField val color36: MutableState<Color> = mutableStateOf(Color(color36))
    @JvmField val color37: MutableState<Color> = mutableStateOf(Color(color37))
    @JvmField val color38: MutableState<Color> = mutableStateOf(Color(color38))
    @JvmField val color39: MutableState<Color> = mutableStateOf(Color(color39))
    @JvmField val color40: MutableState<Color> = mutableStateOf(Color(color40))
    @JvmField val color41: MutableState<Color> = mutableStateOf(Color(color41))
    @JvmField val color42: MutableState<Color> = mutableStateOf(Color(color42))
    @JvmField val color43: MutableState<Color> = mutableStateOf(Color(color43))
    @JvmField val color44: MutableState<Color> = mutableStateOf(Color(color44))
    @JvmField val color45: MutableState<Color> = mutableStateOf(Color(color45))
    @JvmField val color46: MutableState<Color> = mutableStateOf(Color(color46))
    @JvmField val color47: MutableState<Color> = mutableStateOf(Color(color47))
    @JvmField val color48: MutableState<Color> = mutableStateOf(Color(color48))
    @JvmField val color49: MutableState<Color> = mutableStateOf(Color(color49))
    @JvmField val color50: MutableState<Color> = mutableStateOf(Color(color50))
    @JvmField val color51: MutableState<Color> = mutableStateOf(Color(color51))
    @JvmField val color52: MutableState<Color> = mutableStateOf(Color(color52))
    @JvmField val color53: MutableState<Color> = mutableStateOf(Color(color53))
    @JvmField val color54: MutableState<Color> = mutableStateOf(Color(color54))
    @JvmField val color55: MutableState<Color> = mutableStateOf(Color(color55))
    @JvmField val color56: MutableState<Color> = mutableStateOf(Color(color56))
    @JvmField val color57: MutableState<Color> = mutableStateOf(Color(color57))
    @JvmField val color58: MutableState<Color> = mutableStateOf(Color(color58))
    @JvmField val color59: MutableState<Color> = mutableStateOf(Color(color59))
    @JvmField val color60: MutableState<Color> = mutableStateOf(Color(color60))
    @JvmField val color61: MutableState<Color> = mutableStateOf(Color(color61))
    @JvmField val color62: MutableState<Color> = mutableStateOf(Color(color62))
    /**
     * Mutable like the colors, so light and dark can be switched on this instance without
     * rebuilding it.
     */
    @JvmField val darkTheme: MutableState<Boolean> = mutableStateOf(darkTheme)

    /**
     * Each getter returns the packed ULong of the current state value, the same form the
     * constructor takes, so passing it back gives an equal Color. Reading here inside composition
     * or a snapshot observer records a read of that state. Entries without a getter are still
     * reachable through their public fields.
     */
    fun getColor2(): ULong = color2.value.value
    fun getColor3(): ULong = color3.value.value
    fun getColor4(): ULong = color4.value.value
    fun getColor5(): ULong = color5.value.value
    fun getColor7(): ULong = color7.value.value
    fun getColor8(): ULong = color8.value.value
    fun getColor18(): ULong = color18.value.value
    fun getColor19(): ULong = color19.value.value
    fun getColor21(): ULong = color21.value.value
    fun getColor22(): ULong = color22.value.value
    fun getColor24(): ULong = color24.value.value
    fun getColor27(): ULong = color27.value.value
    fun getColor29(): ULong = color29.value.value
    fun getColor37(): ULong = color37.value.value
    fun getColor38(): ULong = color38.value.value
    fun getColor39(): ULong = color39.value.value
    fun getColor41(): ULong = color41.value.value
    fun getColor42(): ULong = color42.value.value
    fun getColor43(): ULong = color43.value.value
    fun getColor44(): ULong = color44.value.value
    fun getColor45(): ULong = color45.value.value
    fun getColor50(): ULong = color50.value.value
    fun getColor51(): ULong = color51.value.value
    fun getColor52(): ULong = color52.value.value
    fun getColor53(): ULong = color53.value.value
    fun getColor54(): ULong = color54.value.value
    fun getColor60(): ULong = color60.value.value
}
