/*
 * Holds a theme's palette as Compose snapshot state: sixty-two numbered colours and a dark-theme
 * flag, each in its own mutableStateOf, so composables that read one recompose when that slot is
 * reassigned. The constructor's ULong values seed the slots once, and after that the properties
 * are the only store. The role-named properties and the functions at the end are computed getters
 * over the numbered slots. One write therefore reaches every role that shares that slot, and a
 * read through a role name is tracked as a read of the slot behind it.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Each ULong parameter goes to Color's value constructor unchanged, so it must already be in
 * Color's packed form. For an sRGB colour the 32-bit ARGB sits in the upper half: opaque black is
 * 0xFF000000 shl 32, not 0xFF000000. No parameter has a default or a check, so all sixty-three
 * must be passed in order.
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

    /**
     * Inside each initializer the name refers to the constructor parameter, which shadows the
     * property. The slot uses mutableStateOf's default structural-equality policy, so assigning a
     * Color equal to the current one records no change. A different value invalidates every scope
     * that read this slot.
     */
    var color1: Color by mutableStateOf(Color(color1))
    var color2: Color by mutableStateOf(Color(color2))
    var color3: Color by mutableStateOf(Color(color3))
    var color4: Color by mutableStateOf(Color(color4))
    var color5: Color by mutableStateOf(Color(color5))
    var color6: Color by mutableStateOf(Color(color6))
    var color7: Color by mutableStateOf(Color(color7))
    var color8: Color by mutableStateOf(Color(color8))
    var color9: Color by mutableStateOf(Color(color9))
    var color10: Color by mutableStateOf(Color(color10))
    var color11: Color by mutableStateOf(Color(color11))
    var color12: Color by mutableStateOf(Color(color12))
    var color13: Color by mutableStateOf(Color(color13))
    var color14: Color by mutableStateOf(Color(color14))
    var color15: Color by mutableStateOf(Color(color15))
    var color16: Color by mutableStateOf(Color(color16))
    var color17: Color by mutableStateOf(Color(color17))
    var color18: Color by mutableStateOf(Color(color18))
    var color19: Color by mutableStateOf(Color(color19))
    var color20: Color by mutableStateOf(Color(color20))
    var color21: Color by mutableStateOf(Color(color21))
    var color22: Color by mutableStateOf(Color(color22))
    var color23: Color by mutableStateOf(Color(color23))
    var color24: Color by mutableStateOf(Color(color24))
    var color25: Color by mutableStateOf(Color(color25))
    var color26: Color by mutableStateOf(Color(color26))
    var color27: Color by mutableStateOf(Color(color27))
    var color28: Color by mutableStateOf(Color(color28))
    var color29: Color by mutableStateOf(Color(color29))
    var color30: Color by mutableStateOf(Color(color30))
    var color31: Color by mutableStateOf(Color(color31))
    var color32: Color by mutableStateOf(Color(color32))
    var color33: Color by mutableStateOf(Color(color33))
    var color34: Color by mutableStateOf(Color(color34))
    var color35: Color by mutableStateOf(Color(color35))
    var color36: Color by mutableStateOf(Color(color36))
    var color37: Color by mutableStateOf(Color(color37))
    var color38: Color by mutableStateOf(Color(color38))
    var color39: Color by mutableStateOf(Color(color39))
    var color40: Color by mutableStateOf(Color(color40))
    var color41: Color by mutableStateOf(Color(color41))
    var color42: Color by mutableStateOf(Color(color42))
    var color43: Color by mutableStateOf(Color(color43))
    var color44: Color by mutableStateOf(Color(color44))
    var color45: Color by mutableStateOf(Color(color45))
    var color46: Color by mutableStateOf(Color(color46))
    var color47: Color by mutableStateOf(Color(color47))
    var color48: Color by mutableStateOf(Color(color48))
    var color49: Color by mutableStateOf(Color(color49))
    var color50: Color by mutableStateOf(Color(color50))
    var color51: Color by mutableStateOf(Color(color51))
    var color52: Color by mutableStateOf(Color(color52))
    var color53: Color by mutableStateOf(Color(color53))
    var color54: Color by mutableStateOf(Color(color54))
    var color55: Color by mutableStateOf(Color(color55))
    var color56: Color by mutableStateOf(Color(color56))
    var color57: Color by mutableStateOf(Color(color57))
    var color58: Color by mutableStateOf(Color(color58))
    var color59: Color by mutableStateOf(Color(color59))
    var color60: Color by mutableStateOf(Color(color60))
    var color61: Color by mutableStateOf(Color(color61))
    var color62: Color by mutableStateOf(Color(color62))
    /**
     * No getter in this class reads darkTheme. Whether the palette is light or dark depends on the
     * colours passed in, so flipping this flag alone changes no colour here.
     */
    var darkTheme: Boolean by mutableStateOf(darkTheme)

    /**
     * Each getter returns the current Color (a packed long in Java, the form the constructor
     * takes). Reading here inside composition or a snapshot observer records a read of that
     * state. Entries without a getter are still reachable through their properties.
     */
    @JvmName("getColor2") fun getColor2(): Color = color2
    @JvmName("getColor3") fun getColor3(): Color = color3
    @JvmName("getColor4") fun getColor4(): Color = color4
    @JvmName("getColor5") fun getColor5(): Color = color5
    @JvmName("getColor7") fun getColor7(): Color = color7
    @JvmName("getColor8") fun getColor8(): Color = color8
    @JvmName("getColor18") fun getColor18(): Color = color18
    @JvmName("getColor19") fun getColor19(): Color = color19
    @JvmName("getColor21") fun getColor21(): Color = color21
    @JvmName("getColor22") fun getColor22(): Color = color22
    @JvmName("getColor24") fun getColor24(): Color = color24
    @JvmName("getColor27") fun getColor27(): Color = color27
    @JvmName("getColor29") fun getColor29(): Color = color29
    @JvmName("getColor32") fun getColor32(): Color = color32
    @JvmName("getColor37") fun getColor37(): Color = color37
    @JvmName("getColor38") fun getColor38(): Color = color38
    @JvmName("getColor39") fun getColor39(): Color = color39
    @JvmName("getColor41") fun getColor41(): Color = color41
    @JvmName("getColor42") fun getColor42(): Color = color42
    @JvmName("getColor43") fun getColor43(): Color = color43
    @JvmName("getColor44") fun getColor44(): Color = color44
    @JvmName("getColor45") fun getColor45(): Color = color45
    @JvmName("getColor50") fun getColor50(): Color = color50
    @JvmName("getColor51") fun getColor51(): Color = color51
    @JvmName("getColor52") fun getColor52(): Color = color52
    @JvmName("getColor53") fun getColor53(): Color = color53
    @JvmName("getColor54") fun getColor54(): Color = color54
    @JvmName("getColor60") fun getColor60(): Color = color60

    // Names by role: the light and dark palettes put content colours first (1 to 17), then
    // surfaces (18 to 36), outlines (37 to 40), statuses (41 to 49), brand (50 to 58) and accents.
    val textPrimary: Color get() = color1
    /**
     * primaryText, iconPrimary, iconColor, fg1 and textDefault also read color1, so reassigning
     * color1 changes all of them together with textPrimary, and they cannot differ.
     */
    val primaryText: Color get() = color1
    /** A placeholder's text (an empty slot's dash). */
    val placeholderText: Color get() = color3
    val iconPrimary: Color get() = color1
    val iconColor: Color get() = color1
    /**
     * Eight names read color3, counting placeholderText, controlIcon, badgeText and the
     * iconSecondary function. Changing color3 for one of these roles changes it for all of them.
     */
    val textSecondary: Color get() = color3
    val secondaryText: Color get() = color3
    val contentSecondary: Color get() = color3
    val iconSecondary: Color get() = color3
    val textLink: Color get() = color8
    val textOnAccent: Color get() = color5
    /**
     * Like every role here, background is a getter rather than a stored copy. It always shows the
     * latest write to color18 and costs one state read each time it is called.
     */
    val background: Color get() = color18
    /** A screen's top bar (the user card's), drawn a little see-through over the content. */
    val barBackground: Color get() = color18
    val general18: Color get() = color18
    val general22: Color get() = color22
    val backgroundPrimary: Color get() = color18
    val primaryBackground: Color get() = color18
    val backgroundSecondary: Color get() = color19
    val backgroundMinimal: Color get() = color29
    val secondaryBackground: Color get() = color19
    val cardBackground: Color get() = color19
    val elevatedBackground: Color get() = color20
    val stroke: Color get() = color37
    val stroke2: Color get() = color38
    val dividerBase: Color get() = color37
    val border: Color get() = color37
    /**
     * deleteBackground() reads the same slot, so a delete action's background always matches the
     * negative status colour.
     */
    val negative: Color get() = color41
    val systemPositive: Color get() = color43
    // The segmented control's names: its track, its dark theme's indicator and its labels.
    val fill4: Color get() = color21
    val systemSoftPositive: Color get() = color44
    val fg1: Color get() = color1
    val primary: Color get() = color50
    val secondary: Color get() = color52
    val neutral: Color get() = color4
    val textDisabled: Color get() = color4
    val disabledTextColor: Color get() = color4
    val disabledIconColor: Color get() = color4
    val textOnPrimaryLong: Color get() = color5
    /**
     * accent and accentDark are separate slots, 59 and 60. Neither one checks darkTheme, so the
     * caller decides which one to read.
     */
    val accent: Color get() = color59
    /** The accent as the dark theme draws a cell's value. */
    val accentDark: Color get() = color60
    val controlBackground: Color get() = color22
    val controlIcon: Color get() = color3
    /**
     * selectionColor, rangeBackground and accentDark all read color60, so a selected range and a
     * dark cell's value share one colour.
     */
    val selectionColor: Color get() = color60
    val textAccent: Color get() = color59
    // The chat's bubbles: another's on the card colour, the user's own on the accent.
    val bubbleIncoming: Color get() = color19
    val bubbleOutgoing: Color get() = color59
    val surfaceSecondary: Color get() = color19
    // The calendar picker's card, its day numbers and its chosen days.
    val surface: Color get() = color18
    val textDefault: Color get() = color1
    val textInverted: Color get() = color5
    val rangeBackground: Color get() = color60
    // A comment's bubble on a card, and the faintest text (a work's date).
    val bubbleBackground: Color get() = color22
    val textTertiary: Color get() = color4
    // A badge without colours of its own: the primary surface and the secondary text, as the model's badge falls back to.
    val badgeBackground: Color get() = color18
    val badgeText: Color get() = color3
    /**
     * These functions repeat getters above (textLink, iconSecondary and textAccent) or add names
     * for existing slots. A caller may use the property or the call form, and both read the same
     * state.
     */
    fun textLink(): Color = color8
    fun iconSecondary(): Color = color3
    fun textAccent(): Color = color59
    fun screenBackground(): Color = color18
    fun deleteBackground(): Color = color41
    /**
     * color5 also backs textOnAccent, textOnPrimaryLong and textInverted, so the delete icon's
     * tint follows any change made for text on accent.
     */
    fun deleteIconTint(): Color = color5
}
