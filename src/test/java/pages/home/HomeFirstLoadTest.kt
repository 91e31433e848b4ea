package pages.home

import activities.StartCommand
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.home.HomeViewModel

// Home's own content loads the first time its route is shown (its view model's onMain runs onCreate),
// with no other screen opened over it.
@RunWith(RobolectricTestRunner::class)
class HomeFirstLoadTest {
    @Test
    fun theMainTabHasTheDashboardsWidgetTheFirstTimeHomeIsShown() {
        val activity = StartCommand.launchMain()
        // Without the firefighting feature home opens on its main tab.
        StartCommand.server().collection("app-configuration").single()["enabledFeatures"] = emptyList<String>()
        "tap:Войти;web:Войти;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1".split(';').forEach { StartCommand.perform(activity, it) }
        val home = ViewModelProvider(activity)[HomeViewModel::class.java]
        val end = System.currentTimeMillis() + 10_000
        while (home.widgetsFlow.value.isEmpty() && System.currentTimeMillis() < end) StartCommand.idle(200)
        assertEquals(listOf("Актуальное"), home.widgetsFlow.value.map { it.title })
    }
}
