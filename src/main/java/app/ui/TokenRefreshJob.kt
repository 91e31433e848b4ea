package app.ui

import analysis.ErrorResult
import api.auth.RefreshTokenRequest
import api.auth.TokenResponse
import app.aboutapp.ActionsCoroutine

class TokenRefreshJob(private val variant: Int, private val owner: AuthManager) {
    suspend fun run() {
        when (variant) {
            0 -> (owner.services.notification as PushRepository).registerPushToken()
            1 -> {
                owner.runInScope(null, ActionsCoroutine(2, 16, null))
            }
            2 -> {
                val service = owner.services
                // The refresh request carries both the stored refresh token and the expired access
                // token.
                val refreshResult: TokenResponse = service.api.auth.refreshToken(RefreshTokenRequest(
                    refreshToken = service.secureStorage.getString("refresh-token"),
                    expiredToken = service.secureStorage.getString("access-token")
                ))
                owner.saveTokens(refreshResult)
            }
            // Runs the refresh inside the owner's scope and passes any failure to the auth result
            // handler.
            3 -> {
                (owner.runInScope(null) { TokenRefreshJob(2, owner).run() }
                    as ErrorResult).onFailure(AuthResultHandler(owner, null, 0))
            }
            // Drops the stored configuration and returns to the default, non-developer, non-demo
            // environment.
            4 -> {
                val svc = owner.services.environment as AppViewModel
                svc.app.secureStorage.remove("app-configuration")
                svc.config = null
                svc.developerMode = false
                svc.demoMode = false
                svc.environment = AppViewModel.defaultEnvironment
            }
            5 -> { owner.services.callerId }
            else -> (owner.services.notification as PushRepository).resetPushToken()
        }
    }
}
