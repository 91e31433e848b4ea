package app.ui

import activities.MainActivity
import activities.StartCommand
import app.model.CallerIdentity
import kotlinx.coroutines.runBlocking
import messaging.network.CallerId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Caller ID from the start: the locator's caller-ID service looks a ringing number up privately
 * (a blind-signed tag, its bucket, an encrypted selection) in the stand-in server's directory.
 */
@RunWith(RobolectricTestRunner::class)
class CallerIdLookupTest {

    @Test
    fun aKnownNumberIsNamedAndAnotherIsUnknown() {
        val activity = StartCommand.launchMain()
        StartCommand.signIn(activity)
        // The lookup runs once the server's configuration (which turns caller ID on) is loaded.
        StartCommand.waitUntil("caller ID on") { (MainActivity.services.environment as AppViewModel).isFeatureEnabled("caller-id") }
        val callerId = MainActivity.services.callerId as CallerIdManager
        val statuses = mutableListOf<CallerId>()

        // Анна Смирнова's number in the stand-in's directory, +7 495 000-00-02.
        val known = runBlocking { callerId.getCallerIdentity(74950000002L) { statuses += it } }
        assertEquals(CallerIdentity(74950000002L, "Анна Смирнова", "Руководитель отдела поддержки"), known)

        assertNull(runBlocking { callerId.getCallerIdentity(74950000099L) { statuses += it } })
        assertEquals(listOf(CallerId.AnyFound, CallerId.NotFound), statuses)
    }
}
