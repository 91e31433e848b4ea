/*
 * Performs auth and push tasks for the auth manager, chosen by variant: registering, syncing or
 * resetting the push token, refreshing access tokens, and clearing stored app configuration.
 * Variant 3 wraps the refresh from variant 2 in the owner's scope and inspects its failure.
 */
package app.ui

import analysis.ErrorResult
import api.auth.RefreshTokenRequest
import api.auth.TokenResponse
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode

internal class TokenRefreshJob(private val variant: Int, private val owner: AuthManager) {
    suspend fun run() {
        when (variant) {
            0 -> (owner.app.notification as PushRepository).registerPushToken()
            1 -> {
                // Each new session brings the push state in line with the backend.
                owner.runInScope(null) { (it.notification as PushRepository).syncPushState() }
            }
            2 -> {
                val service = owner.app
                // Sends both stored tokens, refresh and access, in one request; the response is
                // handed whole to saveTokens.
                val refreshResult: TokenResponse = service.api.auth.refreshToken(RefreshTokenRequest(
                    refreshToken = service.secureStorage.getString("refresh-token"),
                    accessToken = service.secureStorage.getString("access-token")
                ))
                owner.saveTokens(refreshResult)
            }
            3 -> {
                (owner.runInScope(null) { TokenRefreshJob(2, owner).run() }
                    as ErrorResult).onFailure { result ->
                    // A 401 from the refresh call goes back to the owner, which ends the session.
                    val error = result.error
                    // Failures other than an unauthorized response are not acted on here.
                    if (error is ResponseException && error.response.status == HttpStatusCode.Unauthorized) {
                        owner.handleUnauthorized(error.response.call)
                    }
                }
            }
            4 -> {
                // Persisted configuration is removed along with the in-memory copy, and developer
                // mode, demo mode and the environment go back to their defaults.
                val svc = owner.app.environment as AppViewModel
                svc.app.secureStorage.remove("app-configuration")
                svc.config = null
                svc.developerMode = false
                svc.demoMode = false
                svc.environment = AppViewModel.defaultEnvironment
            }
            5 -> { owner.app.callerId }
            else -> (owner.app.notification as PushRepository).resetPushToken()
        }
    }
}
