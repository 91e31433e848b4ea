/*
 * Defines the light and dark color palettes for the calendar and a composable wrapper that
 * installs them. Each palette is a ThemeColors built by position from design-system swatches
 * converted to ULong, ending with a darkTheme flag. CalendarThemed picks a palette from the
 * dark-theme setting unless colors are passed, and builds typography from the text unit and
 * density. It then derives text selection colors from the palette and hands everything to
 * SelectionColorsScope inside AppTheme.
 */
package calendar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.theme.ThemeColors
import app.ui.text.DesignSystemTypography
import app.ui.text.TextSizeUnit
import app.ui.theme.AccentSwatches
import app.ui.theme.BrandSwatches
import app.ui.theme.ContentSwatches
import app.ui.theme.OutlineSwatches
import app.ui.theme.StatusSwatches
import app.ui.theme.SurfaceSwatches
import app.theme3.AppTheme

/**
 * This value is converted once and reused: both palettes pass it in two consecutive positions, so
 * those two roles share one color in either theme.
 */
private val accent05 = AccentSwatches.swatch05.toULong()

/**
 * ThemeColors takes its colors by position, so the order of arguments alone decides which swatch
 * fills which role, and moving a line changes the theme. The sequence is 17 content, 19 surface, 4
 * outline, 9 status and 9 brand swatches, then the shared accent twice and two more surface
 * swatches. The listing is not strictly numeric: surface swatch12 comes before swatch11, and brand
 * swatch05 is second.
 */
val LightColors = ThemeColors(
    ContentSwatches.swatch01.toULong(),
    ContentSwatches.swatch02.toULong(),
    ContentSwatches.swatch03.toULong(),
    ContentSwatches.swatch04.toULong(),
    ContentSwatches.swatch05.toULong(),
    ContentSwatches.swatch06.toULong(),
    ContentSwatches.swatch07.toULong(),
    ContentSwatches.swatch08.toULong(),
    ContentSwatches.swatch09.toULong(),
    ContentSwatches.swatch10.toULong(),
    ContentSwatches.swatch11.toULong(),
    ContentSwatches.swatch12.toULong(),
    ContentSwatches.swatch13.toULong(),
    ContentSwatches.swatch14.toULong(),
    ContentSwatches.swatch15.toULong(),
    ContentSwatches.swatch16.toULong(),
    ContentSwatches.swatch17.toULong(),
    SurfaceSwatches.swatch01.toULong(),
    SurfaceSwatches.swatch02.toULong(),
    SurfaceSwatches.swatch03.toULong(),
    SurfaceSwatches.swatch04.toULong(),
    SurfaceSwatches.swatch05.toULong(),
    SurfaceSwatches.swatch06.toULong(),
    SurfaceSwatches.swatch07.toULong(),
    SurfaceSwatches.swatch08.toULong(),
    SurfaceSwatches.swatch09.toULong(),
    SurfaceSwatches.swatch10.toULong(),
    SurfaceSwatches.swatch12.toULong(),
    SurfaceSwatches.swatch11.toULong(),
    SurfaceSwatches.swatch13.toULong(),
    SurfaceSwatches.swatch14.toULong(),
    SurfaceSwatches.swatch15.toULong(),
    SurfaceSwatches.swatch16.toULong(),
    SurfaceSwatches.swatch17.toULong(),
    SurfaceSwatches.swatch18.toULong(),
    SurfaceSwatches.swatch19.toULong(),
    OutlineSwatches.swatch01.toULong(),
    OutlineSwatches.swatch02.toULong(),
    OutlineSwatches.swatch03.toULong(),
    OutlineSwatches.swatch04.toULong(),
    StatusSwatches.swatch01.toULong(),
    StatusSwatches.swatch02.toULong(),
    StatusSwatches.swatch03.toULong(),
    StatusSwatches.swatch04.toULong(),
    StatusSwatches.swatch05.toULong(),
    StatusSwatches.swatch06.toULong(),
    StatusSwatches.swatch07.toULong(),
    StatusSwatches.swatch08.toULong(),
    StatusSwatches.swatch09.toULong(),
    BrandSwatches.swatch01.toULong(),
    BrandSwatches.swatch05.toULong(),
    BrandSwatches.swatch02.toULong(),
    BrandSwatches.swatch03.toULong(),
    BrandSwatches.swatch04.toULong(),
    BrandSwatches.swatch11.toULong(),
    BrandSwatches.swatch12.toULong(),
    BrandSwatches.swatch13.toULong(),
    BrandSwatches.swatch14.toULong(),
    accent05,
    accent05,
    SurfaceSwatches.swatch20.toULong(),
    SurfaceSwatches.swatch21.toULong(),
    darkTheme = false
)

/**
 * Matches LightColors position for position, so each argument here fills the same role as the
 * argument at the same place there. Surface swatch33 comes before swatch32, swatches 36 and 37 are
 * held back for the two final slots, and brand swatch10 is second.
 */
val DarkColors = ThemeColors(
    ContentSwatches.swatch18.toULong(),
    ContentSwatches.swatch19.toULong(),
    ContentSwatches.swatch20.toULong(),
    ContentSwatches.swatch21.toULong(),
    ContentSwatches.swatch22.toULong(),
    ContentSwatches.swatch23.toULong(),
    ContentSwatches.swatch24.toULong(),
    ContentSwatches.swatch25.toULong(),
    ContentSwatches.swatch26.toULong(),
    ContentSwatches.swatch27.toULong(),
    ContentSwatches.swatch28.toULong(),
    ContentSwatches.swatch29.toULong(),
    ContentSwatches.swatch30.toULong(),
    ContentSwatches.swatch31.toULong(),
    ContentSwatches.swatch32.toULong(),
    ContentSwatches.swatch33.toULong(),
    ContentSwatches.swatch34.toULong(),
    SurfaceSwatches.swatch22.toULong(),
    SurfaceSwatches.swatch23.toULong(),
    SurfaceSwatches.swatch24.toULong(),
    SurfaceSwatches.swatch25.toULong(),
    SurfaceSwatches.swatch26.toULong(),
    SurfaceSwatches.swatch27.toULong(),
    SurfaceSwatches.swatch28.toULong(),
    SurfaceSwatches.swatch29.toULong(),
    SurfaceSwatches.swatch30.toULong(),
    SurfaceSwatches.swatch31.toULong(),
    SurfaceSwatches.swatch33.toULong(),
    SurfaceSwatches.swatch32.toULong(),
    SurfaceSwatches.swatch34.toULong(),
    SurfaceSwatches.swatch35.toULong(),
    SurfaceSwatches.swatch38.toULong(),
    SurfaceSwatches.swatch39.toULong(),
    SurfaceSwatches.swatch40.toULong(),
    SurfaceSwatches.swatch41.toULong(),
    SurfaceSwatches.swatch42.toULong(),
    OutlineSwatches.swatch05.toULong(),
    OutlineSwatches.swatch06.toULong(),
    OutlineSwatches.swatch07.toULong(),
    OutlineSwatches.swatch08.toULong(),
    StatusSwatches.swatch10.toULong(),
    StatusSwatches.swatch11.toULong(),
    StatusSwatches.swatch12.toULong(),
    StatusSwatches.swatch13.toULong(),
    StatusSwatches.swatch14.toULong(),
    StatusSwatches.swatch15.toULong(),
    StatusSwatches.swatch16.toULong(),
    StatusSwatches.swatch17.toULong(),
    StatusSwatches.swatch18.toULong(),
    BrandSwatches.swatch06.toULong(),
    BrandSwatches.swatch10.toULong(),
    BrandSwatches.swatch07.toULong(),
    BrandSwatches.swatch08.toULong(),
    BrandSwatches.swatch09.toULong(),
    BrandSwatches.swatch15.toULong(),
    BrandSwatches.swatch16.toULong(),
    BrandSwatches.swatch17.toULong(),
    BrandSwatches.swatch18.toULong(),
    accent05,
    accent05,
    SurfaceSwatches.swatch36.toULong(),
    SurfaceSwatches.swatch37.toULong(),
    darkTheme = true
)

/**
 * Default parameters are evaluated in order, so colors sees the resolved darkTheme, and typography
 * sees the resolved textUnitType and density. Passing colors explicitly overrides the palette
 * choice, while darkTheme is still forwarded as given.
 */
@Composable
fun CalendarThemed(
    textUnitType: TextSizeUnit = TextSizeUnit.SP,
    density: Density = LocalDensity.current,
    darkTheme: Boolean = isSystemInDarkTheme(),
    colors: ThemeColors = if (darkTheme) DarkColors else LightColors,
    typography: DesignSystemTypography = DesignSystemTypography(textUnitType, density),
    content: @Composable () -> Unit
) {
    // The handle uses the palette's selection color as is, and the highlight uses the same color
    // with alpha set to 0.2. For example, an opaque selectionColor gives an opaque handle over a
    // highlight at alpha 0.2.
    val selectionColors = TextSelectionColors(colors.selectionColor, colors.selectionColor.copy(0.2f))
    AppTheme(typography) {
        // content is cast to a function of Composer and Int to match the shape
        // SelectionColorsScope takes. The scope is then invoked directly with the current composer
        // and 0 as its changed flags.
        @Suppress("UNCHECKED_CAST")
        SelectionColorsScope(colors, darkTheme, selectionColors, content as Function2<Composer, Int, Unit>).invoke(currentComposer, 0)
    }
}
