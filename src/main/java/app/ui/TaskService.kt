package app.ui

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.ServiceLocator

/**
 * Runs the app's background tasks with its services (ServiceLocator's tasks): each task goes
 * through the error handler, and sync tasks run one at a time.
 */
class TaskService(app: ServiceLocator) : AppTask(app) {

    private val syncLock = Mutex()

    /**
     * Runs block through the error handler and returns its result; null when it failed.
     */
    suspend fun runTask(block: suspend (ServiceLocator) -> Any?): Any? = runAndAwait(block)

    /**
     * Like runTask, but waits for the sync task before it, so two syncs never overlap.
     */
    suspend fun syncTask(block: suspend (ServiceLocator) -> Any?): Any? = syncLock.withLock { runTask(block) }
}
