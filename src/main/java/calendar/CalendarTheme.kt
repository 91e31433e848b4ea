package calendar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.theme.ThemeColors
import app.ui.text.DesignSystemTypography
import app.ui.text.TextUnitType2
import app.ui.theme.AccentSwatches
import app.ui.theme.BrandSwatches
import app.ui.theme.ContentSwatches
import app.ui.theme.OutlineSwatches
import app.ui.theme.StatusSwatches
import app.ui.theme.SurfaceSwatches
import app.theme3.AppTheme

/**
 * Light and dark palettes both pass this accent twice.
 */
private val accent05 = AccentSwatches.swatch05

/**
 * Arguments are positional, so their order is what counts. Surface 12 comes before 11 and brand 05
 * before 02; sorting them would move colors to other roles.
 */
val LightColors = ThemeColors(
    ContentSwatches.swatch01,
    ContentSwatches.swatch02,
    ContentSwatches.swatch03,
    ContentSwatches.swatch04,
    ContentSwatches.swatch05,
    ContentSwatches.swatch06,
    ContentSwatches.swatch07,
    ContentSwatches.swatch08,
    ContentSwatches.swatch09,
    ContentSwatches.swatch10,
    ContentSwatches.swatch11,
    ContentSwatches.swatch12,
    ContentSwatches.swatch13,
    ContentSwatches.swatch14,
    ContentSwatches.swatch15,
    ContentSwatches.swatch16,
    ContentSwatches.swatch17,
    SurfaceSwatches.swatch01,
    SurfaceSwatches.swatch02,
    SurfaceSwatches.swatch03,
    SurfaceSwatches.swatch04,
    SurfaceSwatches.swatch05,
    SurfaceSwatches.swatch06,
    SurfaceSwatches.swatch07,
    SurfaceSwatches.swatch08,
    SurfaceSwatches.swatch09,
    SurfaceSwatches.swatch10,
    SurfaceSwatches.swatch12,
    SurfaceSwatches.swatch11,
    SurfaceSwatches.swatch13,
    SurfaceSwatches.swatch14,
    SurfaceSwatches.swatch15,
    SurfaceSwatches.swatch16,
    SurfaceSwatches.swatch17,
    SurfaceSwatches.swatch18,
    SurfaceSwatches.swatch19,
    OutlineSwatches.swatch01,
    OutlineSwatches.swatch02,
    OutlineSwatches.swatch03,
    OutlineSwatches.swatch04,
    StatusSwatches.swatch01,
    StatusSwatches.swatch02,
    StatusSwatches.swatch03,
    StatusSwatches.swatch04,
    StatusSwatches.swatch05,
    StatusSwatches.swatch06,
    StatusSwatches.swatch07,
    StatusSwatches.swatch08,
    StatusSwatches.swatch09,
    BrandSwatches.swatch01,
    BrandSwatches.swatch05,
    BrandSwatches.swatch02,
    BrandSwatches.swatch03,
    BrandSwatches.swatch04,
    BrandSwatches.swatch11,
    BrandSwatches.swatch12,
    BrandSwatches.swatch13,
    BrandSwatches.swatch14,
    accent05,
    accent05,
    SurfaceSwatches.swatch20,
    SurfaceSwatches.swatch21,
    isDark = false
)

/**
 * Each position must stay aligned with LightColors. Surface 33 comes before 32, 38 to 42 follow
 * 35, and 36 and 37 close the list.
 */
val DarkColors = ThemeColors(
    ContentSwatches.swatch18,
    ContentSwatches.swatch19,
    ContentSwatches.swatch20,
    ContentSwatches.swatch21,
    ContentSwatches.swatch22,
    ContentSwatches.swatch23,
    ContentSwatches.swatch24,
    ContentSwatches.swatch25,
    ContentSwatches.swatch26,
    ContentSwatches.swatch27,
    ContentSwatches.swatch28,
    ContentSwatches.swatch29,
    ContentSwatches.swatch30,
    ContentSwatches.swatch31,
    ContentSwatches.swatch32,
    ContentSwatches.swatch33,
    ContentSwatches.swatch34,
    SurfaceSwatches.swatch22,
    SurfaceSwatches.swatch23,
    SurfaceSwatches.swatch24,
    SurfaceSwatches.swatch25,
    SurfaceSwatches.swatch26,
    SurfaceSwatches.swatch27,
    SurfaceSwatches.swatch28,
    SurfaceSwatches.swatch29,
    SurfaceSwatches.swatch30,
    SurfaceSwatches.swatch31,
    SurfaceSwatches.swatch33,
    SurfaceSwatches.swatch32,
    SurfaceSwatches.swatch34,
    SurfaceSwatches.swatch35,
    SurfaceSwatches.swatch38,
    SurfaceSwatches.swatch39,
    SurfaceSwatches.swatch40,
    SurfaceSwatches.swatch41,
    SurfaceSwatches.swatch42,
    OutlineSwatches.swatch05,
    OutlineSwatches.swatch06,
    OutlineSwatches.swatch07,
    OutlineSwatches.swatch08,
    StatusSwatches.swatch10,
    StatusSwatches.swatch11,
    StatusSwatches.swatch12,
    StatusSwatches.swatch13,
    StatusSwatches.swatch14,
    StatusSwatches.swatch15,
    StatusSwatches.swatch16,
    StatusSwatches.swatch17,
    StatusSwatches.swatch18,
    BrandSwatches.swatch06,
    BrandSwatches.swatch10,
    BrandSwatches.swatch07,
    BrandSwatches.swatch08,
    BrandSwatches.swatch09,
    BrandSwatches.swatch15,
    BrandSwatches.swatch16,
    BrandSwatches.swatch17,
    BrandSwatches.swatch18,
    accent05,
    accent05,
    SurfaceSwatches.swatch36,
    SurfaceSwatches.swatch37,
    isDark = true
)

/**
 * Default parameters are evaluated in order, so colors follows darkTheme and typography follows
 * textUnitType and density. Passing colors alone leaves darkTheme at the system setting, and
 * SelectionColorsScope still receives that flag.
 */
@Composable
fun CalendarThemed(
    textUnitType: TextUnitType2 = TextUnitType2.SP,
    density: Density = LocalDensity.current,
    darkTheme: Boolean = isSystemInDarkTheme(),
    colors: ThemeColors = if (darkTheme) DarkColors else LightColors,
    typography: DesignSystemTypography = DesignSystemTypography(textUnitType, density),
    content: @Composable () -> Unit
) {
    // The handle uses the selection color at full strength, while the highlight behind selected
    // text uses it at 0.2 alpha.
    val selectionColors = TextSelectionColors(colors.selectionColor, colors.selectionColor.copy(0.2f))
    // AppTheme wraps the scope, so content sees the typography as well as the selection colors.
    AppTheme(typography) {
        SelectionColorsScope(colors, darkTheme, selectionColors, content)
    }
}
