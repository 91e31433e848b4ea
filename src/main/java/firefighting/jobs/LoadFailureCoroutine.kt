/*
 * Runs the emergency room sync for one page, then clears this coroutine's job entry from
 * emergencyRoomState and may write a new room state, rethrowing any failure only after that
 * cleanup. The three refs are passed into FirefightingSyncCoroutine and read back once it returns,
 * so they carry its outcome into the cleanup.
 */
package firefighting.jobs

import app.navigation.types.AlertConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.job
import app.ui.FirefightingSyncCoroutine
import app.firefighting.FirefightingEmergencyRoomState
import viewmodels.firefighting.FirefightingViewModel

/**
 * 同步指定 incident 的 emergency room 状态；结束后移除该项任务，必要时写入新状态，失败时继续抛出。
 */
suspend fun LoadFailureCoroutine(
    model: FirefightingViewModel,
    index: Int,
    pageName: String,
    query: String,
) {
    // This coroutine's Job is the ownership token compared against jobs[pageName].
    val job = currentCoroutineContext().job
    val enteringFlag = Ref.BooleanRef()
    val loadedFlag = Ref.BooleanRef()
    val statusLabel = Ref.ObjectRef<String?>()
    // The failure is captured rather than thrown so the cleanup loop below still runs.
    val failure: Throwable? = kotlin.runCatching {
        model.runWithState(AlertConfig(7)) { FirefightingSyncCoroutine(model, index, pageName, job, query, loadedFlag, enteringFlag, statusLabel) }
    }.exceptionOrNull()

    while (true) {
        val current = model.emergencyRoomState.value
        // If the page index changed or another job now owns the page, nothing is written.
        if (current.pageIndex != index || current.jobs[pageName] !== job) break

        val updated = current.copy(
            jobs = current.jobs - pageName,
            rooms = if (!loadedFlag.element && (current.rooms[pageName]?.isLoaded == true || !current.rooms[pageName]?.statusLabel.isNullOrBlank())) {
                current.rooms
            } else {
                current.rooms + (pageName to FirefightingEmergencyRoomState(
                    incidentNumber = query,
                    isEntering = enteringFlag.element,
                    isAvailable = current.rooms[pageName]?.isAvailable == true,
                    statusLabel = statusLabel.element,
                ))
            },
        )
        // A failed compare-and-set means the state changed concurrently, so the loop rereads and
        // retries.
        if (model.emergencyRoomState.compareAndSet(current, updated)) break
    }

    failure?.let { throw it }
}
