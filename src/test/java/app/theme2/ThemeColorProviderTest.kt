package app.theme2

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.ui.theme.AccentSwatches
import calendar.CalendarThemed
import calendar.DarkColors
import calendar.LightColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The design system's colour slots: a theme slot reads the provided palette, so light and dark give
 * their own colour; a swatch slot and the transparent lambdas give the same colour in both.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeColorProviderTest {

    /** Theme slot 0, swatch slot 3, token 4 and the transparent lambda, resolved in the app's theme. */
    private fun slotsSeen(): List<Color> {
        val seen = mutableListOf<Color>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CalendarThemed {
                seen.clear()
                seen += ThemeColorProvider.colorSlot0.invoke(currentComposer, 0) as Color
                seen += ThemeColorProvider.colorSlot3.invoke(currentComposer, 0) as Color
                seen += ThemeTokens(4).invoke(currentComposer, 0) as Color
                seen += TransparentColorLambdaA.instance.invoke(currentComposer, 0) as Color
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    @Config(qualifiers = "night")
    fun themeSlotsReadTheProvidedPaletteAndSwatchesStay() {
        // In night mode the app's theme provides the dark palette, whose colours differ from the light one.
        assertNotEquals(LightColors.color7, DarkColors.color7)
        assertNotEquals(LightColors.color43, DarkColors.color43)
        assertEquals(
            listOf(DarkColors.color7, Color(AccentSwatches.swatch04.toULong()), DarkColors.color43, Color.Transparent),
            slotsSeen()
        )
    }
}
