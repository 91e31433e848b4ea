/*
 * Reloads the dashboard while holding the repository's mutex. It cancels the previous load job,
 * starts a clearing job and an onStart job, then runs DashboardSyncCoroutine in a supervisor scope
 * and waits for it.
 */
package app.ui

import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.withLock

internal class ReloadWidgetsTask(
    private val repository: DashboardViewModel,
    private val forceFlag: Boolean,
) {
    suspend fun run() = repository.mutex.withLock {
        repository.loadJob?.cancel()
        repository.loadJob = AppTask.launchIo(repository) { repository.clearDashboardData(true) }
        AppTask.launchIo(repository) { repository.onStart() }
        supervisorScope {
            DashboardSyncCoroutine(
                repository = repository,
                forceFlag = forceFlag,
            )(this)
        }
    }
}
