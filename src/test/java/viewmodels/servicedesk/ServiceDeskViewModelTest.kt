package viewmodels.servicedesk

import activities.MainActivity
import activities.StartCommand
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.domain.model.PreferencesHolder
import app.servicedesk2.ServiceDeskPropertySize
import app.servicedesk2.ServiceDeskSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

// The service desk, opened by its route: the catalog's sections load from the server; a query shows the server's matches in groups instead of the dashboard.
@RunWith(RobolectricTestRunner::class)
class ServiceDeskViewModelTest {
    private fun texts(activity: Activity) = StartCommand.nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    private fun waitFor(activity: Activity, text: String): List<String> {
        val end = System.currentTimeMillis() + 5000
        while (text !in texts(activity) && System.currentTimeMillis() < end) StartCommand.idle(100)
        return texts(activity)
    }

    @Test
    fun showsTheCatalogAndSearchesIt() {
        StartCommand.server()
        StartCommand.startWorkManager()
        val application = RuntimeEnvironment.getApplication()
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = StartCommand.launchMain()
        StartCommand.idle()

        StartCommand.perform(activity, "route:/service-desk")
        val dashboard = waitFor(activity, "ИТ и доступы")
        assertTrue(dashboard.toString(), "ИТ и доступы" in dashboard && "Кадры" in dashboard)

        StartCommand.perform(activity, "type:Поиск=справка")
        val found = waitFor(activity, "Справка о доходах")
        assertTrue(found.toString(), "Услуги" in found && "Справка с места работы" in found)
        assertFalse(found.toString(), "ИТ и доступы" in found)
    }

    @Test
    fun readsASectionsSizeUnderItsWireKey() {
        val json = """{"id":"it","name":"ИТ","tapUrl":"https://requests.corp.example/catalog","size":"Large"}"""
        val section = PreferencesHolder.preferencesStore.decodeFromString(ServiceDeskSection.serializer(), json)
        assertEquals(ServiceDeskPropertySize.Large, section.propertySize)
    }
}
