package pages.searchUser

import activities.MainActivity
import activities.StartCommand
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.ui.ContactRepository
import app.ui.RouteService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodels.employees.UserFavoritesViewModel

// Favourites from the started app: two colleagues starred on their cards show in /favorites, by name and job (each
// loaded by its login), in the order they were added; a move puts the second first and, once the drag ends, that
// order is kept; a move past the list is ignored;
// a colleague taken out on the card leaves the list.
@RunWith(RobolectricTestRunner::class)
class UserFavoritesScreenTest {
    @Test
    fun addsReordersAndRemovesFavourites() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        fun shown() = StartCommand.shown(activity)
        fun star(login: String, label: String) {
            StartCommand.perform(activity, "route:/user/$login")
            // The card shown alone (the previous card's exit has ended), with its top bar.
            StartCommand.waitUntil("$login's card") { login in shown() && StartCommand.texts(activity).count { it == "Меню" } == 1 }
            // The toggle is in the card's top bar menu (UserCardTopBar).
            StartCommand.perform(activity, "tap:Меню")
            StartCommand.waitUntil("$login's menu") { label in StartCommand.texts(activity) }
            StartCommand.perform(activity, "tap:$label")
        }
        val favourites = MainActivity.services.userService as ContactRepository
        star("u1", "Добавить в избранное")
        StartCommand.waitUntil("u1 starred") { runBlocking { favourites.getFavoriteUsers() } == listOf("u1") }
        star("u3", "Добавить в избранное")
        StartCommand.perform(activity, "route:/favorites")
        fun listed() = shown().filter { it in listOf("Анна Смирнова", "Мария Козлова") }
        StartCommand.waitUntil("the favourites") { "Избранное" in shown() && listed() == listOf("Анна Смирнова", "Мария Козлова") }
        assertTrue(shown().containsAll(listOf("Руководитель отдела поддержки", "Аналитик")))

        val entry = RouteService.controller.currentBackStackEntry!!
        val model = ViewModelProvider(entry.viewModelStore, ViewModelProvider.NewInstanceFactory())[UserFavoritesViewModel::class.java]
        model.moveItem(1, 0)
        model.moveItem(0, 5)
        model.saveOrder()
        StartCommand.waitUntil("the new order kept") { runBlocking { favourites.getFavoriteUsers() } == listOf("u3", "u1") }
        StartCommand.waitUntil("the new order shown") { listed() == listOf("Мария Козлова", "Анна Смирнова") }

        star("u1", "Убрать из избранного")
        StartCommand.waitUntil("u1 taken out") { runBlocking { favourites.getFavoriteUsers() } == listOf("u3") }
        StartCommand.perform(activity, "route:/favorites")
        StartCommand.waitUntil("the favourites without u1") { listed() == listOf("Мария Козлова") }
    }
}
