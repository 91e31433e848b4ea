package viewmodels.firefighting

import activities.MainActivity
import activities.StartCommand
import app.data.response.FilterAction
import app.ui.AuthManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The firefighting list as the started app loads it: the products with open incidents, then one product's incident groups. */
@RunWith(RobolectricTestRunner::class)
class FirefightingViewModelTest {
    @Test
    fun listsTheProductsWithOpenIncidentsAndLoadsAProductsIncidentGroups() {
        StartCommand.launchMain()
        val auth = MainActivity.services.auth as AuthManager
        runBlocking {
            auth.loadConfig()
            auth.finishLogin("callback-code")
        }

        val viewModel = FirefightingViewModel()
        viewModel.launchIo { viewModel.renderState(FilterAction.Appear, null) }
        waitFor { viewModel.itemsState.value.isNotEmpty() }
        // The calendar has no open incident, so it is not listed.
        assertEquals(listOf("mail", "portal"), viewModel.itemsState.value.map { it.id })

        viewModel.loadIncidents(viewModel.itemsState.value.first())
        waitFor { viewModel.incidentsStates.value["mail"]?.isLoaded == true }
        val group = viewModel.incidentsStates.value.getValue("mail").groups.single()
        assertEquals("INC-1001", group.root.number)
        assertEquals(listOf("INC-1002"), group.children.map { it.number })
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }
}
