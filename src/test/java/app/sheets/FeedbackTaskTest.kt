package app.sheets

import activities.StartCommand
import app.ui.RouteService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import viewmodels.base.BaseViewModelWithFeedback

/** A screen's "feedback" opens the sheet; what is written there is sent with the screen it was written on. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTaskTest {
    @Test
    fun feedbackWrittenInTheSheetReachesTheServer() {
        val activity = StartCommand.launchMain()
        val route = RouteService.controller.currentDestination?.route
        object : BaseViewModelWithFeedback() {}.sendFeedback()
        StartCommand.idle(2000)
        assertTrue(StartCommand.nodes(activity).any { it.config.toString().contains("Нам важно ваше мнение") })

        StartCommand.perform(activity, "type:Напишите=Не хватает тёмной темы")
        // MTSButton shows its text in capitals.
        StartCommand.perform(activity, "tap:ОТПРАВИТЬ")
        val sent = StartCommand.server().collection("feedback")
        val end = System.currentTimeMillis() + 10_000
        while (sent.isEmpty() && System.currentTimeMillis() < end) StartCommand.idle(200)
        StartCommand.idle(1000)

        assertEquals("Не хватает тёмной темы", sent.single()["message"])
        assertEquals(route, sent.single()["context"])
        // Once sent, the sheet closes.
        assertNull(activity.supportFragmentManager.findFragmentByTag("c7.g"))
    }
}
