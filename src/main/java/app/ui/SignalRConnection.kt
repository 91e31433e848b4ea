/*
 * Holds state for a SignalR hub connection: a lazily built hub, timeouts, locks, state flows and
 * connect and reconnect jobs. It also handles connection failures. handleFailure passes any
 * non-null error to the locator's exception handler. For an access-forbidden error it first
 * cancels the reconnect job, sends a text through SendTextTask and clears isAuthorized, then
 * attaches a sticky alert.
 */
package app.ui

import messaging2.MessageChangeType
import app.misc.HubConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import app.navigation.types.AlertConfig
import analysis.AlertLevel
import util.ExceptionUtils

@OptIn(ExperimentalTime::class)
internal class SignalRConnection(serviceLocator: ServiceLocator) : BaseRepository(serviceLocator) {
    /**
     * HubConnectionHolder serves as the initializer, so the hub is built only on first access.
     */
    private val hubConnection = lazy(HubConnectionHolder(serviceLocator, 18))
    private val logPrefix = "SignalR ->"
    private val connectTimeout = 15.seconds

    private val reconnectDelay = 10.seconds

    private val connectLock = Mutex()
    private val sendLock = Mutex()
    private val connectionState = MutableStateFlow<Instant?>(Clock.System.now())
    private val connecting = MutableStateFlow(false)
    /**
     * This is an alias of connecting; both names refer to the same flow instance.
     */
    private val connectingState = connecting

    private var connection: HubConnection? = null
    private var reconnecting = false
    private var retryCount = 0

    private val receiveMethod = "Receive"
    private var callback: (suspend (Any?) -> Unit)? = null

    var connectJob: Job? = null
    var reconnectJob: Job? = null

    private suspend fun sendText(text: String) {
        // Hands the text to a SendTextTask run through runInScope rather than sending it directly.
        runInScope(null, SendTextTask(this, text, null, 0))
    }

    private fun isConnected(hub: HubConnection?): Boolean {
        val state = hub?.connectionState?.value
        // Only CONNECTED counts; a null hub or a null state yields false.
        return state == MessageChangeType.CONNECTED
    }

    private fun isDisconnected(hub: HubConnection?): Boolean {
        // Counts as disconnected when there is no hub or no state to read
        val state = hub?.connectionState ?: return true
        return state.value == MessageChangeType.DISCONNECTED
    }

    // A forbidden-access failure stops reconnecting and reports the error with a sticky alert.
    suspend fun handleFailure(locator: ServiceLocator, connection : SignalRConnection, error: Throwable?) {
        // A null error returns without calling the handler. All changes apply to the connection
        // argument, not necessarily this instance.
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
