/*
 * Runs one of three view-model tasks chosen by variant: collecting its event bus flow, fetching
 * its configuration, or launching that fetch in its own scope.
 */
package app.ui

import app.chat.OperatorCollector
import app.keyed.ViewModelFlowCollector

class FlowCollectJob(private val variant: Int, private val owner: VeltaLixBlockViewModel) {
    suspend fun run() {
        when (variant) {
            0 -> owner.container.eventBus.flow.collect(ViewModelFlowCollector(OperatorCollector(owner, 12), 22))
            1 -> {
                owner.fetchAndCacheConfiguration()
            }
            else -> {
                owner.runInScope(null) { FlowCollectJob(1, owner).run() }
            }
        }
    }
}
