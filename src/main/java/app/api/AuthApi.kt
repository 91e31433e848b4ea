package app.api

import api.auth.FinishLoginRequest
import api.auth.PrepareLoginRequest
import api.auth.PrepareLoginRequestSerializer
import api.auth.PrepareLoginResponse
import api.auth.RefreshTokenRequest
import api.auth.TokenResponse
import handlers.BaseApiService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.json.Json

/**
 * The sign-in endpoints (/auth/...) that AuthManager and its token refresh call. [endpoint] is the
 * server's base address, which AuthManager compares request URLs against.
 */
class AuthApi(val client: HttpClient, connection: (() -> Any?)? = null) : BaseApiService(connection) {

    fun endpoint(): String = baseUrl.trimEnd('/')

    suspend fun prepareLogin(request: PrepareLoginRequest): PrepareLoginResponse =
        client.post(buildUrl("/auth/prepare-login")) {
            // PrepareLoginRequest is a Java model: its serializer is named here.
            setBody(Json.encodeToJsonElement(PrepareLoginRequestSerializer, request))
        }.body()

    suspend fun finishLogin(request: FinishLoginRequest): TokenResponse =
        client.post(buildUrl("/auth/finish-login")) { setBody(request) }.body()

    suspend fun refreshToken(request: RefreshTokenRequest): TokenResponse =
        client.post(buildUrl("/auth/refresh-token")) { setBody(request) }.body()
}
