package popup

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration.Companion.milliseconds

class TooltipState() {
    private val mutex = Mutex()
    val isVisible = mutableStateOf(false)

    /** Whether the tooltip shows (MTSTooltip's icon reads it under this name). */
    val expanded get() = isVisible

    suspend fun show() {
        // Ignored while another show or hide holds the mutex.
        if (mutex.isLocked) return
        mutex.withLock {
            isVisible.value = true
        }
    }

    suspend fun hide() {
        mutex.withLock {
            isVisible.value = false
            // The delay runs inside the lock, so show() within 200 ms of hiding returns without
            // effect.
            delay(200.milliseconds)
        }
    }
}
