package pages.observability

import activities.StartCommand
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.observability.ObservabilityViewModel

/** The products with their states, from the start through /obs, then searched, and a product opened. */
@RunWith(RobolectricTestRunner::class)
class ObservabilityScreenTest {

    @Test
    fun listsTheProductsWithTheirStateSearchesAndOpensThem() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/obs")
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[ObservabilityViewModel::class.java]
        waitFor { model.itemsState.value.size == 3 }
        // The remote access's availability is below its objective now, so it alone is degraded.
        assertEquals(listOf("Норма", "Норма", "Деградация"), model.itemsState.value.map { it.badge?.label })
        assertEquals("Продукты и их индикаторы", model.headerTitle.value)

        model.searchQuery.value = "vpn"
        waitFor { model.itemsState.value.map { it.id } == listOf("vpn") }

        // A product opens its own screen.
        model.onItemClick(model.itemsState.value.single())
        waitFor { RouteService.controller.currentDestination?.route == "/obs/{ID}" }
    }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
