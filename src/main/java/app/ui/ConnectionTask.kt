/*
 * Runs one of three actions chosen by variant: 0 syncs the session, 1 runs a variant-0 task
 * through runInScope, and any other value runs an ActionsCoroutine there.
 */
package app.ui

import app.aboutapp.ActionsCoroutine

class ConnectionTask(
    private val variant: Int,
    val connection: AppViewModel,
) {
    suspend fun run() {
        when (variant) {
            1 -> {
                // Variant 1 only defers to the variant-0 sync.
                val task = ConnectionTask(0, connection)
                connection.runInScope(null) { task.run() }
            }

            0 -> {
                AppViewModel.syncSession(connection, true, null)
            }

            else -> {
                val task = ActionsCoroutine(2, 18, null)
                connection.runInScope(null, task)
            }
        }
    }
}
