package christmas

import activities.StartCommand
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

// Home's coloured header draws the Christmas scene (the snow and the tree) when the server's configuration
// turns the dashboard's snow on, and the plain header when it doesn't.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChristmasHeaderTest {
    private fun trees(activity: Activity) = StartCommand.nodes(activity)
        .count { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Christmas tree") == true }

    // Signs in as the start command's example does, with the configuration's snow flag set, and waits for home's
    // search field. The snow's frame loop never ends: before home shows, Robolectric's choreographer is paused, so a
    // frame comes only as the test's clock moves on.
    private fun homeWithSnow(snow: Boolean): Activity {
        val activity = StartCommand.launchMain()
        @Suppress("UNCHECKED_CAST")
        (StartCommand.server().collection("app-configuration").single()["dashboard"] as MutableMap<String, Any?>)["isSnowEnabled"] = snow
        listOf("tap:Войти", "wait:1000", "web:Войти", "wait:1000").forEach { StartCommand.perform(activity, it) }
        ShadowChoreographer.setPaused(true)
        repeat(8) { StartCommand.perform(activity, "tap:1") }
        val end = System.currentTimeMillis() + 10_000
        while (StartCommand.nodes(activity).none { it.config.toString().contains("Поиск") } && System.currentTimeMillis() < end) StartCommand.idle(200)
        StartCommand.idle(1000)
        return activity
    }

    @Test
    fun homeShowsTheTreeWhenTheConfigurationTurnsTheSnowOn() {
        assertEquals(1, trees(homeWithSnow(true)))
    }

    @Test
    fun homeShowsNoTreeWhenTheConfigurationLeavesTheSnowOff() {
        assertEquals(0, trees(homeWithSnow(false)))
    }
}
