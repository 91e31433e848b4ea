package activities

import analysis.NavigationRoute
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import track.coroutines.TrackEntityCommentModel
import viewmodels.track.TrackEntityCommentsViewModel

/** The app's routes, registered by ActivityAction, and a screen reached through one after sign-in and the code. */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphTest {

    @Test
    fun aTrackedEntitysCommentsOpenByTheirRoute() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        // ActivityAction's route branch registers every route of NavigationRoute.
        val registered = RouteService.controller.graph.mapNotNull { it.route?.substringBefore('?') }.toSet()
        assertEquals(NavigationRoute.routes.map { it.route }.toSet(), registered)

        StartCommand.perform(activity, "route:/track/TRACK-1/comments")
        assertEquals("/track/{ID}/comments", RouteService.controller.currentDestination?.route)
        // The entry's id reaches the screen's model, which loads the comments the server keeps for TRACK-1.
        val model = ViewModelProvider(RouteService.controller.currentBackStackEntry!!)[TrackEntityCommentsViewModel::class.java]
        assertEquals("TRACK-1", model.entityId)
        waitFor { model.itemsState.value.any { (it as TrackEntityCommentModel).text.orEmpty().contains("Макет согласован") } }
    }

    @Test
    fun aRouteOpenedRightAfterTheSignInSearchesAndTheNextRouteShows() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        StartCommand.perform(activity, "route:/search-user")
        StartCommand.perform(activity, "type:=козлова")
        waitFor { "Мария Козлова" in StartCommand.shown(activity) && "Анна Смирнова" !in StartCommand.shown(activity) }
        StartCommand.perform(activity, "route:/about-app")
        StartCommand.waitShown(activity, "О приложении")
    }

    private fun waitFor(condition: () -> Boolean) = StartCommand.waitUntil("the awaited state", condition = condition)
}
