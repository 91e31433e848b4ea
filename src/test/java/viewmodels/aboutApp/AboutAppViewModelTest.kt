package viewmodels.aboutApp

import activities.MainActivity
import activities.StartCommand
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

// The about screen, opened by its route: it shows the version, and "Оценить приложение" opens the
// app's page in the store.
@RunWith(RobolectricTestRunner::class)
class AboutAppViewModelTest {
    @Test
    fun showsTheVersionAndRatingOpensTheStorePage() {
        val application = RuntimeEnvironment.getApplication()
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = StartCommand.launchMain()

        StartCommand.perform(activity, "route:/about-app")
        val texts = StartCommand.nodes(activity).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
        assertTrue(texts.toString(), "О приложении" in texts && texts.any { it.startsWith("Версия ") })

        StartCommand.perform(activity, "tap:Оценить приложение")
        var started: Intent? = null
        val end = System.currentTimeMillis() + 5000
        while (started == null && System.currentTimeMillis() < end) {
            StartCommand.idle(100)
            started = shadowOf(application).nextStartedActivity
        }
        assertEquals("market://details?id=" + application.packageName, started?.data.toString())
    }

    @Test
    fun aBareAddressLinkOpensTheMailApp() {
        val application = RuntimeEnvironment.getApplication()
        StartCommand.launchMain()
        StartCommand.connectNetwork()
        while (shadowOf(application).nextStartedActivity != null) {}
        val handler = MainActivity.services.linkHandler as app.ui.LinkHandler
        kotlinx.coroutines.runBlocking { handler.openUrl("support@telvolin.ru") }
        assertEquals("mailto:support@telvolin.ru", shadowOf(application).nextStartedActivity?.data.toString())
    }
}
