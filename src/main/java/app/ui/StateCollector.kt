/*
 * Keeps a SignalRConnection's state current. Every emission of the source's stateLock flow
 * triggers a refresh through runUpdate, and collectLatest cancels an unfinished refresh when a
 * newer emission arrives.
 */
package app.ui

import connection.ConnectionStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private class StateCollector(
    private val owner: SignalRConnection,
    private val source: ConnectionStateSource,
) {
    suspend fun collectState() {
        owner.runUpdate(null) { owner.refreshState(source) }
    }

    suspend fun collectUpdates(scope: CoroutineScope): Nothing {
        source.stateLock.collectLatest { collectState() }
        throw IllegalStateException("SharedFlow never completes, this call should never return.")
    }
}
