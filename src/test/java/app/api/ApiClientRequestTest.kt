package app.api

import activities.MainActivity
import activities.StartCommand
import app.ui.AppViewModel
import app.ui.AuthManager
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The requests that the started app's client builds, and what it does with the answers that are errors. */
@RunWith(RobolectricTestRunner::class)
class ApiClientRequestTest {

    private fun Map<String, List<String>>.header(name: String) =
        entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

    @Test
    fun everyCallCarriesTheAppsHeadersTheTokenAndTheModesOnlyWhenOn() {
        StartCommand.launchMain()
        val server = StartCommand.server()
        val seen = mutableListOf<Map<String, List<String>>>()
        server.on("GET", "/test/echo") { request, _ -> seen += request.headers; StubServer.Response.ok("{}") }
        val app = MainActivity.services
        val call = { runBlocking { app.api.httpClient.get(server.baseUrl() + "/test/echo") } }

        call()
        with(seen.last()) {
            listOf("AppVersion", "AppPlatform", "AppOsVersion", "AppDevice", "UtcOffset").forEach { assertNotNull(it, header(it)) }
            assertEquals("application/json", header("Content-Type"))
            assertNull(header("Authorization"))
            assertNull(header("DemoMode"))
            assertNull(header("DeveloperMode"))
        }

        // Values are read on every request: a signed-in token and the developer screen's modes show up at once.
        (app.auth as AuthManager).accessToken = "token-1"
        (app.environment as AppViewModel).apply { developerMode = true; demoMode = true }
        call()
        with(seen.last()) {
            assertEquals("Bearer token-1", header("Authorization"))
            assertEquals("true", header("DemoMode"))
            assertEquals("true", header("DeveloperMode"))
        }
    }

    @Test
    fun aServerErrorIsTriedFourTimesAndAClientErrorOnceThenBothThrow() {
        StartCommand.launchMain()
        val server = StartCommand.server()
        val app = MainActivity.services
        server.on("GET", "/test/broken") { _, _ -> StubServer.Response(500, "{\"message\":\"down\"}") }
        val seen = server.requests().size

        assertThrows(ServerResponseException::class.java) {
            runBlocking { app.api.httpClient.get(server.baseUrl() + "/test/broken") }
        }
        assertThrows(ClientRequestException::class.java) {
            runBlocking { app.api.primaryRequest.getChat("missing") }
        }
        val calls = server.requests().drop(seen)
        assertEquals(4, calls.count { it == "GET /test/broken -> 500" })
        assertEquals(1, calls.count { it.startsWith("GET /messaging/chat/missing") })
    }
}
