package app.api

import activities.MainActivity
import activities.StartCommand
import app.ui.AuthManager
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The started app's client: a call refused for an expired access token refreshes the session once and is sent again. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private lateinit var server: StubServer
    private val app get() = MainActivity.services

    @Before
    fun signIn() {
        StartCommand.launchMain()
        server = StartCommand.server()
        server.collection("print-jobs").add(linkedMapOf("id" to "j1", "name" to "report.pdf"))
        val auth = app.auth as AuthManager
        runBlocking {
            auth.loadConfig()
            auth.finishLogin("callback-code")
            auth.saveSecureCode("1111")
        }
        StartCommand.idle()
    }

    /** The server stops accepting the stored access token, as when its lifetime is over. */
    private fun expireAccessToken() {
        val token = app.secureStorage.getString("access-token")
        server.collection("auth-tokens").first { it["accessToken"] == token }["issuedAt"] = 0L
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallSentAgainWithTheNewOne() {
        val before = app.secureStorage.getString("access-token")
        val refreshBefore = app.secureStorage.getString("refresh-token")
        expireAccessToken()
        val seen = server.requests().size

        val jobs = runBlocking { app.api.primaryRequest.getPrintJobs() }

        assertEquals(listOf("report.pdf"), jobs.map { it.name })
        // The started home's own loads may fall between these calls, and one refused with the old token refreshes too.
        val calls = server.requests().drop(seen).filter { "/print/" in it || "/auth/" in it }
        assertEquals(listOf("GET /print/jobs -> 401", "GET /print/jobs -> 200"), calls.filter { "/print/" in it })
        assertTrue(calls.toString(), "POST /auth/refresh-token -> 200" in calls.subList(calls.indexOf("GET /print/jobs -> 401"), calls.indexOf("GET /print/jobs -> 200")))
        assertNotEquals(before, app.secureStorage.getString("access-token"))
        assertNotEquals(refreshBefore, app.secureStorage.getString("refresh-token"))
        assertEquals(true, (app.auth as AuthManager).isAuthorized())
    }

    @Test
    fun aRefusedRefreshEndsTheSessionAndTheCallFails() {
        expireAccessToken()
        // The session is gone on the server (signed out elsewhere): its refresh token is refused.
        server.collection("auth-sessions").clear()

        val refused = assertThrows(ClientRequestException::class.java) {
            runBlocking { app.api.primaryRequest.getPrintJobs() }
        }
        StartCommand.idle()

        assertEquals(HttpStatusCode.Unauthorized, refused.response.status)
        assertFalse((app.auth as AuthManager).isAuthorized())
    }
}
