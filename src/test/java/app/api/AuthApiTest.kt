package app.api

import activities.StartCommand
import api.auth.AuthConfig
import api.auth.FinishLoginRequest
import api.auth.PrepareLoginRequest
import api.auth.RefreshTokenRequest
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import stubserver.StubServer

/** The sign-in flow that AuthManager runs, through AuthApi against the stand-in server. */
class AuthApiTest {
    private lateinit var http: HttpClient

    @Before
    fun setUp() {
        StartCommand.server()
        http = HttpClient(OkHttp) {
            // As the app's client (RequestConfigurer): JSON by default, non-2xx answers throw.
            expectSuccess = true
            defaultRequest { contentType(ContentType.Application.Json) }
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        }
    }

    @After
    fun tearDown() {
        http.close()
    }

    @Test
    fun signingInGivesTokensThatRefreshOnceAndAnUnpreparedLoginIsRefused() = runBlocking {
        val api = AuthApi(http)

        val config = api.prepareLogin(PrepareLoginRequest()).config
        val tokens = api.finishLogin(FinishLoginRequest("callback-code", config))
        assertEquals("employee", tokens.login)

        val refreshed = api.refreshToken(RefreshTokenRequest(tokens.refreshToken, tokens.accessToken))
        assertNotEquals(tokens.refreshToken, refreshed.refreshToken)

        // The used refresh token is spent, and a login that was never prepared is refused.
        val spent = assertThrows(ClientRequestException::class.java) {
            runBlocking { api.refreshToken(RefreshTokenRequest(tokens.refreshToken, tokens.accessToken)) }
        }
        assertEquals(HttpStatusCode.Unauthorized, spent.response.status)
        val unprepared = AuthConfig(config.startUrl, "unknown-state", config.codeVerifier, config.redirectUri)
        assertThrows(ClientRequestException::class.java) {
            runBlocking { api.finishLogin(FinishLoginRequest("callback-code", unprepared)) }
        }
        Unit
    }
}
