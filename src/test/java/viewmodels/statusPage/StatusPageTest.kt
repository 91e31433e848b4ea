package viewmodels.statusPage

import activities.StartCommand
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import status.StatusAction

/** The status page from the start: the products, those with incidents first, then one product's incidents. */
@RunWith(RobolectricTestRunner::class)
class StatusPageTest {

    @Test
    fun listsTheProductsAndAProductsIncidents() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/status-page")
        val list = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[StatusPageViewModel::class.java]
        waitFor { list.itemsState.value.size == 3 }
        assertEquals(listOf("vpn" to 2, "mail" to 1, "portal" to 0), list.itemsState.value.map { it.id to it.incidentsCount })
        // The page's configuration titles it.
        waitFor { list.titleState.value == "Статус сервисов" }

        StartCommand.perform(activity, "route:/status-page/vpn")
        val product = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[StatusPageProductViewModel::class.java]
        waitFor { product.productStateFlow.value != null }
        val shown: StatusAction = product.productStateFlow.value!!
        assertEquals("Удалённый доступ", shown.title)
        assertEquals(listOf("SP-2", "SP-3"), product.itemsState.value.map { it.id })
    }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
