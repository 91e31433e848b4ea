package app.ui

import app.helpers.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackStackJob(private val mode: Int, private val variant: Int) {
    /**
     * Only the last variant uses target; it becomes the mode of the new job.
     */
    suspend fun run(target: Int = mode) {
        when (variant) {
            0 -> {
                // The controller is read once the activity has set it.
                RouteService.readyGate.await()
                val navController = RouteService.controller
                if (mode == 1) {
                    navController.popBackStack()
                } else {
                    // Pop back to, and including, the mode-th entry from the top of the back stack
                    navController.currentBackStack.value.takeLast(mode).firstOrNull()?.destination?.let { destination ->
                        navController.popBackStack(destination.id, true)
                    }
                }
            }
            // Hands the back stack pop of variant 0 to the common dispatcher.
            1 -> { CommonUtils.dispatchSuspend(null) { BackStackJob(mode, 0).run() } }
            else -> {
                // Navigation must run on the main thread.
                withContext(Dispatchers.Main) { BackStackJob(target, 1).run() }
            }
        }
    }
}
