package calendar

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.compose.locals.LocalThemeColors
import app.theme.ThemeColors
import app.theme3.LocalTypography
import app.ui.text.DesignSystemTypography
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CalendarThemeTest {

    private fun themeSeen(): Pair<ThemeColors?, DesignSystemTypography?> {
        var colors: ThemeColors? = null
        var typography: DesignSystemTypography? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CalendarThemed {
                colors = LocalThemeColors.current
                typography = LocalTypography.current
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return colors to typography
    }

    @Test
    fun dayModeDrawsWithTheLightColors() {
        val (colors, typography) = themeSeen()
        assertSame(LightColors, colors)
        assertNotNull(typography)
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeDrawsWithTheDarkColors() {
        assertSame(DarkColors, themeSeen().first)
    }
}
