package viewmodels.servicedesk

import activities.StartCommand
import analysis.NavigationRoute
import app.sheets.ContentStateHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A category's templates from the stand-in server and the search over them: the templates whose name
// holds the query, whatever its case; none found; a cleared query shows the templates again.
@RunWith(RobolectricTestRunner::class)
class ServiceDeskServiceViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    @Test
    fun searchesTheCategorysTemplates() {
        StartCommand.server()
        StartCommand.launchMain()
        val model = ServiceDeskServiceViewModel(NavigationRoute.serviceDeskCategoryByIdRoute.withId("access"))
        model.onAppear()
        waitFor { model.templatesState.value != null }
        assertEquals(listOf("Доступ к VPN", "Почтовый ящик"), model.templatesState.value!!.map { it.name })
        assertEquals("Доступы", model.servicesState.value)

        model.searchQuery.value = "ПОЧТ"
        waitFor { model.state.value == ContentStateHolder.filled }
        assertEquals(listOf("Почтовый ящик"), model.categoriesState.value.map { it.name })

        model.searchQuery.value = "принтер"
        waitFor { model.state.value == ContentStateHolder.empty }
        assertEquals(emptyList<String>(), model.categoriesState.value.map { it.name })

        model.searchQuery.value = ""
        waitFor { model.state.value != ContentStateHolder.empty }
        assertEquals(2, model.templatesState.value!!.size)
    }
}
