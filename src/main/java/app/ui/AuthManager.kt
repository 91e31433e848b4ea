/*
 * Manages the sign-in session: it fetches a login config, exchanges a code for tokens, stores them
 * in secure storage and guards the app with a local secure code. The normal path is loadConfig,
 * then finishLogin, then saveSecureCode; on later launches verifySecureCode checks the entered
 * code against the stored one and counts failed attempts. handleUnauthorized reacts to
 * unauthorized responses by sharing one refresh job, or one session-expiry job when the refresh
 * endpoint itself was refused. logout notifies the server, then clears tokens, caches and storage
 * keys that are not tied to a login or marked persisted.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.ui

import android.os.Bundle
import api.auth.AuthConfig
import api.auth.FinishLoginRequest
import api.auth.LogoutRequest
import api.auth.PrepareLoginRequest
import api.auth.TokenResponse
import analysis.AlertLevel
import analysis.ErrorResult
import analysis.NavigationRoute
import app.navigation.types.AlertConfig
import app.state.TextUtils2.pluralize
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import messaging.network.AuthListener
import messaging.network.ResultStatus
import unnamed.ServiceLocator

/**
 * Holds the in-memory copy of the session; restoreState in init fills it from secure storage.
 */
@Suppress("LocalVariableName")
internal class AuthManager(app: ServiceLocator) : AppTask(app), AuthListener {
    /**
     * Held by clearSession and finishLogin, so the logout in clearSession and a token exchange
     * wait for each other.
     */
    private val logoutMutex = Mutex()
    /**
     * Guards reading and replacing refreshJob, so concurrent unauthorized handlers share one
     * refresh job.
     */
    private val refreshMutex = Mutex()
    /**
     * Guards expiryJob the same way for the session-expired path.
     */
    private val sessionMutex = Mutex()
    /**
     * Serializes the check-and-set in setAuthenticated.
     */
    private val authMutex = Mutex()

    /**
     * Set by finishLogin and persisted only when saveSecureCode calls saveTokens; loadConfig
     * clears it.
     */
    var tokens: TokenResponse? = null
    var config: AuthConfig? = null

    var accessToken: String? = null
    var appId = ""
    @JvmField
    var authenticated = false
    var login: String? = null

    private var refreshJob: Job? = null
    private var expiryJob: Job? = null

    init {
        restoreState()
    }
    suspend fun loadConfig() {
        // error throws IllegalStateException when a refresh token is stored, so a signed-in user
        // cannot start a new login.
        if (isAuthorized()) error("User is already authorized")

        // Dropping stale tokens lets finishLogin, which only exchanges a code while tokens is
        // null, run again.
        this.tokens = null
        this.config = null

        val api = app.api.auth
        val config = api.prepareLogin(PrepareLoginRequest())

        this.config = config.config
        app.navigation.navigate(NavigationRoute.authRoute)
    }

    /**
     * Starts TokenRefreshJob in mode 1, then makes a non-cancelable request through the
     * AppViewModel, showing a cancelable alert-level loader only while that view model has no
     * config; SecureCodeLambda is attached as the success handler.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun prepareSession(): ErrorResult = launchOn { TokenRefreshJob(1, this@AuthManager).run() }.let {
        (app.environment as AppViewModel).request(
            isCancelable = false,
            loadingConfig = if ((app.environment as AppViewModel).config == null) {
                AlertConfig().apply {
                    level = AlertLevel.Alert
                    cancelable = true
                }
            }else null
        ).onSuccess(SecureCodeLambda(this, null, 1) as suspend (ErrorResult) -> Unit)
    }

    /**
     * Without a stored refresh token nothing can be refreshed, so it returns at once.
     */
    suspend fun handleUnauthorized(userCall: HttpClientCall?) {
        if (!isAuthorized()) {
            println("Unable to refresh token, because of unauthorized session")
            return
        }

        if (sessionMutex.isLocked) println("Session expired mutex already locked")
        // A 401 from the refresh endpoint itself means the refresh token was refused, so the
        // expiry path starts instead of another refresh.
        if(userCall != null && userCall.response.status == HttpStatusCode.Unauthorized) {
            val apiRoute = app.api.auth.endpoint() + "/auth/refresh-token"
            if(userCall.request.url.toString() == apiRoute) launchTokenRefresh(userCall.response)
        }
        // While the expiry job runs, the caller waits for it and returns without starting a
        // refresh, because the session is being torn down.
        expiryJob.also { sessionExpired ->
            if(sessionExpired?.isActive == true) {
                println("Session expired job already launched")
                sessionExpired.join()
                return
            }
        }

        if(refreshMutex.isLocked) println("Refresh token mutex already locked")
        // An active job is reused, so several concurrent 401s start a single TokenRefreshJob in
        // mode 3; a finished job is replaced.
        refreshMutex.withLock {
            refreshJob = refreshJob?.takeIf { it.isActive } ?: launchOn { TokenRefreshJob(3, this@AuthManager).run() }
        }
        // Every caller suspends until the shared job ends; joining a finished job returns at once.
        refreshJob?.let { refreshJob ->
            println("Refresh token job already launched")
            refreshJob.join()
        }
    }

    /**
     * Under sessionMutex, two refused refreshes cannot each launch their own logout.
     */
    private suspend fun launchTokenRefresh(response: HttpResponse) = sessionMutex.withLock {
        expiryJob = if(expiryJob?.isActive == true) expiryJob
        else launchOn {
            // The refresh token itself was refused: the session is over and the user signs in
            // again.
            logout(true)
            app.dialog.showAlertDialog(
                title = "Сессия истекла",
                message = "Для входа нужно пройти авторизацию еще раз",
                button = "К авторизации"
            )
        }
    }

    /**
     * Logs out without the alert.
     */
    private suspend fun clearSession() {
        logoutMutex.withLock {
            runInScope(null) { logout(false) }
        }
    }

    /**
     * The server call is best effort: with no stored refresh token no request is sent, and
     * failures other than cancellation are only printed, so the local cleanup below still runs.
     */
    suspend fun logout(alertUser: Boolean) {
        val refreshToken = app.secureStorage.getString("refresh-token")
        try {
            refreshToken?.let {
                val api = app.api.auth
                api.client.post {
                    method = HttpMethod.Post
                    url(api.endpoint() + "/auth/logout")
                    setBody(LogoutRequest(refreshToken))
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing lets the calling coroutine stop instead of carrying on as if the request
            // had merely failed.
            throw e
        } catch (e: Exception) {
            println("Server logout request failed: ${e.message}")
        }

        accessToken = null
        appId = ""
        val analytics = app.keyStore as AppHost
        if (analytics.enabled) {
            analytics.mtsApi.value?.setUserId(null)
        }

        // Stored keys may carry "login=" and "persisted=" parts; keys with neither are removed
        val store = app.secureStorage.store
        // Each key is split on '&'. For example, 'theme&persisted=true' and 'login=abc&x' are
        // kept, while 'refresh-token' and 'login=&x' (empty login) are removed, which makes
        // isAuthorized false afterwards.
        for (key in store.keys()) {
            val builder = StringBuilder(key.length)
            var keyLogin: String? = null
            var persisted = false
            var start = 0
            while (start < key.length) {
                var end = key.indexOf('&', start)
                if (end == -1) end = key.length
                val part = key.substring(start, end)
                if (part.startsWith("login=")) {
                    keyLogin = part.substring(6).takeIf { it.isNotEmpty() }
                } else if (part.startsWith("persisted=")) {
                    // Only the exact text 'true' counts; 'persisted=1' leaves the key removable.
                    persisted = part.substring(10) == "true"
                } else {
                    if (builder.isNotEmpty()) builder.append('&')
                    builder.append(part)
                }
                // Steps past the '&'; when end equals the key length, the loop ends.
                start = end + 1
            }
            builder.toString()
            if (!keyLogin.isNullOrEmpty() || persisted) continue
            store.remove(key)
        }

        app.memoryCache.clearAll()

        runInScope(null) { TokenRefreshJob(4, this).run() }
        runInScope(null) { TokenRefreshJob(5, this).run() }
        runInScope(null) { TokenRefreshJob(6, this).run() }
        // Only a logout the user is told about refreshes the navigation's connection state.
        if(alertUser) {
            val nav = app.navigation as BaseAppController
            nav.updateConnectionState()
        }
        // Values cached from the signed-in user's requests go too.
        runInScope(null) { it.repository.store.writeValue { prefs -> prefs.clear() } }
    }

    /**
     * A missing app id becomes an empty string, while a missing access token or login stays null.
     */
    fun restoreState() {
        appId = app.secureStorage.getString("app-id").orEmpty()
        accessToken = app.secureStorage.getString("access-token")
        login = app.secureStorage.getString("login")
    }

    /**
     * Ends with restoreState, so the in-memory fields match what was just written.
     */
    fun saveTokens(tokenResponse: TokenResponse) {
        app.secureStorage.setString("access-token", tokenResponse.accessToken)
        app.secureStorage.setString("refresh-token", tokenResponse.refreshToken)
        val expiration = tokenResponse.refreshTokenExpiration
        val store = app.secureStorage.store
        // A null expiration removes any older stored value; a present one is stored as epoch
        // milliseconds, and commit writes it synchronously.
        if (expiration == null) {
            store.remove("refresh-token-expiration")
        } else {
            val editor = store.preferences.edit()
            editor.putLong("refresh-token-expiration", expiration.toEpochMilliseconds())
            editor.commit()
        }
        // A null login or app id is stored as an empty string, so restoreState reads login back as
        // empty rather than null.
        app.secureStorage.setString("login", tokenResponse.login.orEmpty())
        app.secureStorage.setString("app-id", tokenResponse.appId.orEmpty())

        restoreState()
    }

    /**
     * Returns true when the code matched or the user was already authenticated, and false for a
     * wrong code.
     */
    suspend fun verifySecureCode(newSecureCode: String): Boolean {
        val localCode = app.secureStorage.getString("secure-code")
        val isSameCodes = localCode == newSecureCode

        // setAuthenticated returns false only when the user is already authenticated, so a repeat
        // check succeeds without counting an attempt.
        if(!setAuthenticated(isSameCodes, resetAuth = false)) return true
        if (authenticated) return prepareSession().run { true }

        // Failed attempts are kept in storage, so they survive restarts. The third wrong code
        // leaves 2 and shows a warning message, the fourth leaves 1 and shows a dialog, and the
        // fifth logs out with an alert.
        val oldVal = app.secureStorage.getInt("secure-code-attempt") ?: 0
        val newAttempts = oldVal + 1
        app.secureStorage.putInt(newAttempts, "secure-code-attempt")
        val remainsAttempts = 5 - newAttempts

        if (newAttempts >= 5) {
            logout(true)
            app.dialog.showAlertDialog(
                title = "Попытки кончились",
                message = "Для входа нужно пройти авторизацию еще раз",
                button = "К авторизации"
            )
        } else if (newAttempts >= 4) {
            app.dialog.showAlertDialog(
                title = "${pluralize(remainsAttempts, "Осталась", "Осталось", "Осталась")} $remainsAttempts ${pluralize(remainsAttempts,"попытка","попытки","попыток")}",
                message = "После чего потребуется пройти авторизацию заново",
                button = "Хорошо"
            )
        } else if (newAttempts >= 3) {
            val text = "${
                pluralize(remainsAttempts,"Осталась","Осталось","Осталась")} $remainsAttempts ${pluralize(remainsAttempts,"попытка","попытки","попыток")
            }"
            app.dialog.showMessage(text, ResultStatus.Warning)
        }

        return false
    }

    /**
     * When already authenticated and resetAuth is false, it returns false and leaves the flag
     * unchanged; otherwise it stores the value, false included, and returns true.
     */
    suspend fun setAuthenticated(authenticated: Boolean, resetAuth: Boolean): Boolean = authMutex.withLock {
        if (this.authenticated and !resetAuth) {
            println("Already authenticated. If you want to reset authentication - call `resetAuthentication()`")
            return false
        }
        this.authenticated = authenticated

        return true
    }

    /**
     * Saves the flag so onBundle can restore it; a null bundle is ignored.
     */
    override fun onBundleRequired(bundle: Bundle?) {
        bundle?.putBoolean("UserIsAuthenticated", this@AuthManager.authenticated)
    }

    override fun onBundle(bundle: Bundle) {
        // A bundle without the key yields false, so the user must enter the secure code again.
        this.authenticated = bundle.getBoolean("UserIsAuthenticated")
    }

    /**
     * Requires finishLogin to have set tokens, since tokens!! throws otherwise. It sets the
     * analytics user id to the login, or null when the login is empty, then saves the code and
     * marks the session authenticated before prepareSession runs.
     */
    suspend fun saveSecureCode(secureCode: String): Any? {
        saveTokens(tokens!!)
        val analytics = app.keyStore as AppHost
        val login = this.login
        if (analytics.enabled) {
            analytics.mtsApi.value?.setUserId(if (login.isNullOrEmpty()) null else login)
        }
        app.secureStorage.setString("secure-code", secureCode)
        authenticated = true

        // On success TokenRefreshJob runs in mode 0; on failure SecureCodeLambda handles the
        // error.
        @Suppress("UNCHECKED_CAST")
        return prepareSession()
            .onSuccess { TokenRefreshJob(0, this).run() }
            .onFailure(SecureCodeLambda(this, null, 0) as suspend (ErrorResult) -> Unit)
    }

    /**
     * Exchanges the code only while tokens is null, so a repeated call does nothing; config must
     * come from loadConfig, or config!! throws.
     */
    suspend fun finishLogin(code: String) {
        logoutMutex.withLock {
            if (tokens == null) {
                val api = app.api.auth
                tokens = api.finishLogin(FinishLoginRequest(code, config!!))
                app.navigation.navigate(NavigationRoute.secureCodeSetupRoute)
            }
        }
    }

    /**
     * A stored, non-empty refresh token counts as signed in; logout removes it along with the
     * other removable keys.
     */
    fun isAuthorized(): Boolean = !app.secureStorage.getString("refresh-token").isNullOrEmpty()
}
