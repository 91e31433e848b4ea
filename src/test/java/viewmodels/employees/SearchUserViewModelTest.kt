package viewmodels.employees

import activities.StartCommand
import activities.MainActivity
import analysis.NavigationRoute
import app.ui.AuthManager
import app.ui.ContactRepository
import kotlinx.coroutines.runBlocking
import app.ui.RouteService
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The employees tab's search from the started app: signed in as the start command does, the signed-in user's team,
// favourites and today's birthdays come from the stand-in's directory; on the screen, a typed query shows only the
// matching colleague (her row opens her card), a query that matches nobody the empty screen, and back leaves the search.
@RunWith(RobolectricTestRunner::class)
class SearchUserViewModelTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
    }

    private fun shown(activity: MainActivity) =
        StartCommand.nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.joinToString { it.text }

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

    }

    @Test
    fun filtersAndGoesBack() {
        val activity = StartCommand.launchMain()
        StartCommand.perform(activity, "route:/search-user")
        StartCommand.perform(activity, "type:=козлова")
        waitFor { "Мария Козлова" in shown(activity) && "Анна Смирнова" !in shown(activity) }
        assertTrue(shown(activity), "Мария Козлова" in shown(activity) && "Анна Смирнова" !in shown(activity))
        // The found colleague's row opens her card.
        StartCommand.perform(activity, "tap:Мария Козлова")
        waitFor { RouteService.controller.currentBackStackEntry?.arguments?.getString("ID") == "u3" }
        assertEquals("u3", RouteService.controller.currentBackStackEntry?.arguments?.getString("ID"))
        StartCommand.perform(activity, "back")
        waitFor { "Сотрудники" in shown(activity) }

        StartCommand.perform(activity, "type:=нет такого")
        waitFor { "Никого не нашлось" in shown(activity) }
        assertTrue(shown(activity), "Никого не нашлось" in shown(activity) && "Мария Козлова" !in shown(activity))

        StartCommand.perform(activity, "back")
        waitFor { "Сотрудники" !in shown(activity) }
        assertEquals(NavigationRoute.launchRoute.route, RouteService.controller.currentDestination?.route)
        assertTrue(shown(activity), "Сотрудники" !in shown(activity))
    }
}
