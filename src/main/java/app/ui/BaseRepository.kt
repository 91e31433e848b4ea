package app.ui

import app.navigation.types.AlertConfig
import app.scope.IoScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import messaging.network.ErrorSource
import unnamed.ServiceLocator

/**
 * Base of the services that ServiceLocator holds: they reach the other services through [app] and
 * run their requests through the app's ErrorHandler, or in the background on the IO scope.
 */
abstract class BaseRepository(open val app: ServiceLocator) : ErrorSource {

    // A service shows no failure to the user on its own; the alert config passed in decides.
    override fun shouldHandleErrors(): Boolean = false

    /**
     * Runs the block with the ServiceLocator through ErrorHandler.context; a failure is logged and
     * shown as [alert] says, and is returned in the result instead of thrown.
     */
    suspend fun execute(alert: AlertConfig?, block: suspend (ServiceLocator) -> Any?): Any? =
        app.errorHandler.context(this, alert, true) { block(app) }

    /** Runs the block with the ServiceLocator; a failure gives null instead of being thrown. */
    suspend fun runCatchingTask(block: suspend (ServiceLocator) -> Any?): Any? =
        try {
            block(app)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }

    /** Starts the block on the IO scope; it outlives the caller. */
    fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = IoScope.SCOPE.launch(block = block)
}
