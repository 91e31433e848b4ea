package pages.developer

import activities.MainActivity
import activities.StartCommand
import app.ui.AppViewModel
import app.ui.RouteService
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import model.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.Uri
import java.util.zip.ZipFile
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The developer screen from the start's navigation: its switch opens the backends and demo mode, and each choice is kept. */
@RunWith(RobolectricTestRunner::class)
class DeveloperScreenTest {

    @Test
    fun theDeveloperSwitchShowsTheBackendsAndDemoModeWhichTheAppKeeps() {
        val activity = StartCommand.launchMain()
        // The launch screen has settled (its sign-in button shows) before a route is opened over it.
        waitFor { texts(activity).any { it.contains("Войти") } }
        StartCommand.perform(activity, "route:/developer")
        assertEquals("/developer", RouteService.controller.currentDestination?.route)
        val environment = MainActivity.services.environment as AppViewModel
        assertTrue(texts(activity).none { it.contains("Бэкенд приложения") })

        StartCommand.perform(activity, "tap:MultiHub@SwitchDevelop")
        waitFor { environment.developerMode && texts(activity).any { it.contains("Бэкенд приложения") } }
        StartCommand.perform(activity, "tap:Демонстрационный режим")
        waitFor { environment.demoMode }
        StartCommand.perform(activity, "tap:${Environment.Test.name}")
        waitFor { environment.environment == Environment.Test }
        val storage = MainActivity.services.secureStorage
        assertEquals(true to true, storage.getBoolean("developer-mode") to storage.getBoolean("demo-mode"))
    }

    @Test
    fun sendLogsHandsTheZippedLogsToTheShareSheet() {
        val activity = StartCommand.launchMain()
        MainActivity.services.logger.info("before the share")
        waitFor { texts(activity).any { it.contains("Войти") } }
        StartCommand.perform(activity, "route:/developer")
        StartCommand.perform(activity, "tap:MultiHub@SwitchDevelop")
        waitFor { texts(activity).any { it.contains("Отправить логи") } }
        StartCommand.perform(activity, "tap:Отправить логи")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("application/zip" to "ru.telvolin.app.fileprovider", share.type to uri.authority)
        assertEquals("/logs/logs.zip", uri.path)
        ZipFile(MainActivity.services.logger.zipFile).use { zip ->
            assertTrue(zip.entries().toList().any { zip.getInputStream(it).reader().readText().contains("before the share") })
        }
    }

    private fun texts(activity: android.app.Activity): List<String> = StartCommand.nodes(activity).mapNotNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
    }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
