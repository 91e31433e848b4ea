package pages.searchUser

import activities.MainActivity
import activities.StartCommand
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.ContactRepository
import app.ui.RouteService
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The employee search's sections from the started app: the team's "Все" shows its feature tooltip once, which is then
// kept as seen; the "Все" of "Избранное" opens the favourites.
@RunWith(RobolectricTestRunner::class)
class SearchUserSectionsTest {
    @Test
    fun showsTheTooltipAndOpensTheFavourites() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        runBlocking { (MainActivity.services.userService as ContactRepository).toggleFavorite("u2") }
        // The tooltip shows once per install: an earlier test of this JVM may have shown it already.
        MainActivity.services.secureStorage.remove("feature-tooltip?id=team-holidays&appVersion=null")
        StartCommand.perform(activity, "route:/search-user")
        StartCommand.waitShown(activity, "Избранное")
        StartCommand.waitShown(activity, "Отпуска коллег")
        StartCommand.waitUntil("the tooltip kept as seen") {
            MainActivity.services.secureStorage.getIntPref("feature-tooltip?id=team-holidays&appVersion=null") == 1
        }

        fun text(i: Int, nodes: List<androidx.compose.ui.semantics.SemanticsNode>) =
            nodes[i].config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        val nodes = StartCommand.nodes(activity)
        val header = nodes.indices.first { text(it, nodes) == "Избранное" }
        val all = (header until nodes.size).first { text(it, nodes) == "Все" && nodes[it].config.getOrNull(SemanticsActions.OnClick) != null }
        nodes[all].config[SemanticsActions.OnClick].action?.invoke()
        StartCommand.waitUntil("the favourites") { RouteService.controller.currentDestination?.route == "/favorites" }
    }
}
