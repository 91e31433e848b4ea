package viewmodels.servicedesk

import activities.StartCommand
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The user's applications from the stand-in server: the configuration's status tabs, the first tab's
// applications, a search within the tab, and another tab's applications.
@RunWith(RobolectricTestRunner::class)
class ServiceDeskApplicationsViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    private fun names(model: ServiceDeskApplicationsViewModel) = model.itemsState.value.map { it.name }

    @Test
    fun listsSearchesAndSwitchesStatusTabs() {
        StartCommand.launchMain()
        val model = ServiceDeskApplicationsViewModel()
        model.onAppear()

        waitFor { model.tabLabelsState.value.size == 3 && names(model).size == 2 }
        assertEquals(listOf("В работе", "Закрыта", "Новая"), model.tabLabelsState.value)
        assertEquals(listOf("Доступ к VPN", "Справка о доходах"), names(model))
        assertEquals("В работе", model.itemsState.value[0].badges.single().label)
        assertEquals("01.12.2026", model.itemsState.value[0].created)

        model.searchQuery.value = "справка"
        waitFor { names(model) == listOf("Справка о доходах") }
        assertEquals(listOf("Справка о доходах"), names(model))

        model.searchQuery.value = ""
        model.groupIndexFlow.value = 1
        waitFor { names(model) == listOf("Доступ к VPN для подрядчика") }
        assertEquals(listOf("Доступ к VPN для подрядчика"), names(model))
    }
}
