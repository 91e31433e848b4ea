/*
 * Switches the app view model between paused and resumed states by variant; the hasRestored flag
 * lets each transition happen only once, so repeated pauses or repeated resumes do nothing.
 */
package app.ui

import app.lifecycle.BackgroundTimeoutJob
import app.sheets.SheetState
import app.time.TimeSource
import events.ActionMarker

class PauseStateJob(private val variant: Int, private val owner: AppViewModel) {
    suspend fun run(services: ServiceLocator) {
        when (variant) {
            0 -> {
                if (owner.hasRestored) {
                    owner.pendingPauseTime = TimeSource.instance.now()
                    // Any earlier job is cancelled before a background timeout job replaces it;
                    // resuming cancels that timeout job again through the same field.
                    owner.initJob?.cancel()
                    owner.hasRestored = false
                    owner.initJob = BaseRepository.launchIo(owner, BackgroundTimeoutJob(owner, services, null, 15))
                    val stage = SheetState.Paused
                    services.eventBus.emit(ActionMarker(stage))
                }
            }
            else -> {
                // Already resumed: nothing to do
                if (owner.hasRestored) return
                owner.initJob?.cancel()
                owner.hasRestored = true
                owner.checkPendingScenarios(services)
                val event = SheetState.Resumed
                services.eventBus.emit(ActionMarker(event))
            }
        }
    }
}
