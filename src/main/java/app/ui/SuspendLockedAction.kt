package app.ui

import app.navigation.types.AlertConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import analysis.AlertLevel
import analysis.NavigationRoute
import unnamed.ServiceLocator
import util.ExceptionUtils

class SuspendLockedAction {

    suspend fun runLocked(locked : BaseAppController, current: NavigationRoute) {
        // The lock is taken before the try, so the finally releases it even when the cast or
        // navigation throws.
        locked.mutex.lock()
        try {
            val controller = locked as AppController
            // Navigation runs on the main thread, without a re-dispatch when the caller is already
            // there.
            withContext(Dispatchers.Main.immediate) { controller.navigate(current, true) }
        } finally {
            locked.mutex.unlock()
        }
    }

    // A forbidden-access failure stops reconnecting and reports the error with a sticky alert.
    suspend fun handleFailure(locator: ServiceLocator, connection : SignalRConnection, error: Throwable?) {
        // A null error returns without reporting anything.
        val throwable = error ?: return
        val isAuthError = ExceptionUtils.isAccessForbidden(throwable)

        if (isAuthError) {
            connection.reconnectJob?.cancel()
            connection.sendText("Access forbidden")
            connection.isAuthorized = false
        }

        val errorHandler = locator.getException()
        val sticky : AlertConfig? =
            isAuthError.takeIf { it }?.let {
                AlertConfig(7).apply {
                    level = AlertLevel.Alert
                    isSticky = true
                }
            }

        errorHandler.handleError(throwable, sticky, connection)
    }
}
