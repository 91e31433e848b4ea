package viewmodels.employees

import activities.StartCommand
import activities.MainActivity
import analysis.NavigationRoute
import app.ui.AuthManager
import app.ui.ContactRepository
import kotlinx.coroutines.runBlocking
import app.sheets.InfoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The employees tab's search from the started app, signed in as the start command does: the signed-in
// user's team, favourites and today's birthdays come from the stand-in's directory, a typed query finds the matching colleague, and a query that matches
// nobody shows the server's empty screen.
@RunWith(RobolectricTestRunner::class)
class SearchUserViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    @Test
    fun searchesTheDirectory() {
        val activity = StartCommand.launchMain()
        "tap:Войти;web:Войти;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1;tap:1".split(';').forEach { StartCommand.perform(activity, it) }
        waitFor { (MainActivity.services.auth as AuthManager).login != null }
        runBlocking { (MainActivity.services.userService as ContactRepository).toggleFavorite("u2") }
        val model = SearchUserViewModel(NavigationRoute.searchUserRoute)
        model.onAppear()
        model.loadInitialData()

        waitFor { model.teamSelectionState.value != null && model.groupSelectionState.value != null && model.userSelectionState.value != null }
        // Team "Поддержка" of the demo user: the user, u1 and u3.
        assertEquals(listOf("employee", "u1", "u3"), model.teamSelectionState.value!!.map { it.login })
        // u2's birthday is today, and u2 is the one favourite.
        assertEquals(listOf("u2"), model.groupSelectionState.value!!.map { it.login })
        assertEquals(listOf("Иван Петров"), model.userSelectionState.value!!.map { it.fullName })

        model.searchQuery.value = "козлова"
        waitFor { model.itemsState.value.map { it.login } == listOf("u3") }
        assertEquals(listOf("u3"), model.itemsState.value.map { it.login })

        model.searchQuery.value = "нет такого"
        waitFor { model.state.value is InfoItem }
        assertTrue(model.state.value.toString(), model.itemsState.value.isEmpty() && model.state.value is InfoItem)
    }
}
