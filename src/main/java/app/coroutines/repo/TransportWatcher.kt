/*
 * Watches a HubConnection's transport, cast to SocketSession, in two suspending loops: watchEvents
 * collects its event flow and watchConnection collects its connected flow with collectLatest. Each
 * rethrows CancellationException so coroutine cancellation still ends the loop. Any other failure,
 * including a failed cast, goes to handleStop with a message naming the loop.
 */
package app.coroutines.repo

import app.keyed.ViewModelFlowCollector
import app.misc.HubConnection
import app.sheets.ViewModelActionCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import net.valroza.SocketSession

class TransportWatcher(
    private val session: HubConnection
) {
    suspend fun watchEvents() {
        try {
            (session.transport as SocketSession).eventFlow
                .collect(ViewModelFlowCollector(session,14)) // can throw or cancel
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            session.handleStop("Exception occurred while processing incoming message", e)
        }
    }

    suspend fun watchConnection() {
        try {
            (session.transport as SocketSession).connectedFlow
                .collectLatest(ViewModelActionCoroutine(session,null)) // can throw or cancel
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            session.handleStop("Exception occurred while observing transport connection", e)
        }
    }
}
