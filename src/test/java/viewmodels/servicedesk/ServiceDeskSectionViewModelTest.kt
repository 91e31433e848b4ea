package viewmodels.servicedesk

import activities.MainActivity
import activities.StartCommand
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

// A catalog section of the service desk, opened by its route: its categories and their services load
// from the server; picking a category's chip shows that category alone.
@RunWith(RobolectricTestRunner::class)
class ServiceDeskSectionViewModelTest {
    private fun texts(activity: Activity) = StartCommand.nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    private fun waitFor(activity: Activity, text: String): List<String> {
        val end = System.currentTimeMillis() + 5000
        while (text !in texts(activity) && System.currentTimeMillis() < end) StartCommand.idle(100)
        return texts(activity)
    }

    @Test
    fun showsTheSectionAndFiltersByCategory() {
        StartCommand.server()
        StartCommand.startWorkManager()
        val application = RuntimeEnvironment.getApplication()
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = StartCommand.launchMain()
        StartCommand.idle()

        StartCommand.perform(activity, "route:/service-desk/catalog/section/it")
        val section = waitFor(activity, "Доступ к VPN")
        assertTrue(section.toString(), "Доступы" in section && "Выдача ноутбука" in section)

        StartCommand.perform(activity, "tap:Оборудование")
        StartCommand.idle()
        val picked = texts(activity)
        assertTrue(picked.toString(), "Выдача ноутбука" in picked)
        assertFalse(picked.toString(), "Доступ к VPN" in picked)
    }
}
