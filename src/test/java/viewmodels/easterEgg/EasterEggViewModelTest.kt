package viewmodels.easterEgg

import activities.MainActivity
import activities.StartCommand
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.WebBridge

/** The easter egg as the about screen opens it; the game talks to the app through the page's bridge. */
@RunWith(RobolectricTestRunner::class)
class EasterEggViewModelTest {

    @Test
    fun theGamesEntryOpensTheGameWhichKeepsTheRecord() {
        val activity = StartCommand.launchMain()
        StartCommand.perform(activity, "route:/about-app")
        StartCommand.perform(activity, "tap:Игры")
        waitFor { RouteService.controller.currentDestination?.route == "/easter-egg" }
        var web: WebView? = null
        waitFor { views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull().also { web = it } != null }
        assertEquals("file:///android_asset/game.html", shadowOf(web).lastLoadedUrl)

        // What the page's ourmtsAction sends when the time is up.
        val bridge = shadowOf(web).getJavascriptInterface("jsBridge") as WebBridge
        bridge.invokeAction("""{"action":"game-over","payload":"7"}""")
        assertEquals("Твой новый рекорд — 7", dialogTitle())
        // A lower score leaves the record as it is.
        bridge.invokeAction("""{"action":"game-over","payload":"3"}""")
        assertEquals("Твой результат — 3", dialogTitle())
        assertEquals(7, MainActivity.services.secureStorage.getInt("easter-egg-best-score"))
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun dialogTitle(): String? = StartCommand.takeDialog()

    private fun waitFor(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition() && System.currentTimeMillis() < end) StartCommand.idle(50)
        assertEquals(true, condition())
    }
}
