package viewmodels.userSettings

import activities.StartCommand
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.ui.AppContext
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The user's theme choice, made in the settings' theme sheet, redraws the started app light or dark. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeSwitchTest {

    @Test
    fun theSettingsThemeSheetSwitchesTheAppBetweenLightAndDark() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        waitFor { RouteService.controller.currentDestination?.route != "/secure-code-setup" }
        StartCommand.perform(current(), "route:/user-settings")
        waitFor { RouteService.controller.currentDestination?.route == "/user-settings" }
        waitFor { brightness(current()) > 200 }

        choose("Тёмная")
        waitFor { night(current()) }
        waitFor { brightness(current()) < 60 }

        choose("Светлая")
        waitFor { !night(current()) }
        waitFor { brightness(current()) > 200 }
    }

    private fun choose(title: String) {
        StartCommand.perform(current(), "tap:Тема")
        StartCommand.perform(current(), "tap:$title")
        StartCommand.idle(500)
    }

    /** A night-mode switch recreates the activity: the one shown now. */
    private fun current(): Activity = AppContext.activity!!

    private fun night(activity: Activity) =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The screen's background, drawn at its top left corner (0 black to 255 white). */
    private fun brightness(activity: Activity): Int {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val pixel = bitmap.getPixel(2, root.height / 2)
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!runCatching(condition).getOrDefault(false) && System.currentTimeMillis() < end) StartCommand.idle(50)
        assertEquals(true, condition())
    }
}
