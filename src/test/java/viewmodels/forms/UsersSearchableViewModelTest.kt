package viewmodels.forms

import activities.StartCommand
import analysis.NavigationRoute
import app.sheets.ContentStateHolder
import app.sheets.InfoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

// A searchable user list opened with the stand-in server's search address: the first page lists the
// server's users, a search narrows the list, and a search that finds nobody shows the server's empty screen.
@RunWith(RobolectricTestRunner::class)
class UsersSearchableViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    @Test
    fun searchesAndPagesThroughTheServer() {
        StartCommand.launchMain()
        val url = System.getProperty(StubServer.BASE_URL_PROPERTY).trimEnd('/') + "/users/search"
        val model = UsersSearchableViewModel(NavigationRoute("/users").withArgument(url, "fetchUrl"))
        // As its screen does when it shows: the first start loads (Appear).
        model.onAppear()

        waitFor { model.itemsState.value.size == 4 && !model.isCurrentTabLoading() }
        assertEquals(4, model.itemsState.value.size)
        // The page came back shorter than asked for (30), so there is nothing more to load.
        assertFalse(model.hasMoreFlow.value)

        model.searchQuery.value = "козлова"
        waitFor { model.itemsState.value.map { it.login } == listOf("u3") }
        assertEquals(listOf("u3"), model.itemsState.value.map { it.login })
        waitFor { model.state.value == ContentStateHolder.filled }

        model.searchQuery.value = "нет такого"
        waitFor { model.state.value is InfoItem }
        val state = model.state.value
        assertTrue(state.toString(), state is InfoItem && state.title == "Никого не нашлось")
    }
}
