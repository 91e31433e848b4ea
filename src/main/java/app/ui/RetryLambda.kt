/*
 * Loads the duty configuration either inside the repository's runWithinScope, called with null, or
 * by a direct call.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class RetryLambda(private val repository: ServiceDeskRepository) {

    suspend fun runScoped(scope: CoroutineScope) {
        repository.runWithinScope(null) {
            repository.loadDutyConfiguration()
        }
    }

    suspend fun loadConfiguration() {
        repository.loadDutyConfiguration()
    }
}
