package app.sheets

import app.misc.HubConnection

/**
 * The actions that flows' latest values run, chosen by the owner's type. A hub connection watches
 * its transport: once connected, a transport that drops ends the connection.
 */
class ViewModelActionCoroutine(private val owner: Any?, private val continuation: Any?) : suspend (Boolean) -> Unit {
    private var wasConnected = false

    override suspend fun invoke(connected: Boolean) {
        val connection = owner as HubConnection
        if (connected) {
            wasConnected = true
        } else if (wasConnected) {
            connection.handleStop("Transport closed", null)
        }
    }
}
