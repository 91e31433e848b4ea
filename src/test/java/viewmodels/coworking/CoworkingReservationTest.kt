package viewmodels.coworking

import activities.StartCommand
import androidx.lifecycle.ViewModelProvider
import app.ui.RouteService
import coworking.reservation.CoworkingReservationModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A reservation's floor schema from the start: a free place at a time is reserved on its page, a place that
// another reservation holds then is refused, and the reservation's card shows its place and attendees.
@RunWith(RobolectricTestRunner::class)
class CoworkingReservationTest {
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) StartCommand.idle(100)
        assertEquals(true, check())
    }

    private fun reservation(): CoworkingReservationModel? = RouteService.controller.currentBackStackEntry?.let { entry ->
        val owner = ViewModelProvider(entry)
        if (entry.destination.route == "/coworking/{ID}") owner[CoworkingReservationViewModel::class.java].state4.value
        else owner[CoworkingReservationSchemaViewModel::class.java].state4.value
    } as CoworkingReservationModel?

    @Test
    fun aPlaceReservedOnTheSchemaIsTakenForOthers() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        val server = StartCommand.server()
        StartCommand.perform(activity, "route:/coworking/R1/schema")
        waitFor { reservation()?.schemaUrl != null }

        StartCommand.perform(activity, "web:Место 3, 13:00")
        val r1 = server.collection("coworking-reservations").first { it["id"] == "R1" }
        assertEquals(listOf("3", "13:00"), listOf(r1["place"], r1["time"]))
        // R2 holds place 2 at 13:00: R1 is refused it and keeps its place.
        StartCommand.perform(activity, "web:Место 2, 13:00")
        assertEquals(listOf("3", "13:00"), listOf(r1["place"], r1["time"]))
        assertEquals(true, server.requests().any { it.endsWith("/reserve -> 409") })

        StartCommand.perform(activity, "route:/coworking/R1")
        waitFor { reservation()?.info != null }
        assertEquals(listOf("Место: 3, 13:00"), reservation()!!.infos!!.map { it.toString() })
        assertEquals(2, reservation()!!.attendees!!.size)
    }
}
