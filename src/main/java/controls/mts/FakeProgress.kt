package controls.mts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import kotlin.time.Duration
import kotlinx.coroutines.delay

/** Where a fake progress bar heads. */
data class FakeProgress(val target: Float)

/**
 * A progress that seems to move while [running]: it starts at [start] and grows by [step] every [interval], up to
 * [max], for at most [duration]; it starts over when [running] changes.
 */
@Composable
fun rememberFakeProgressState(
    running: Boolean,
    start: Float,
    max: Float,
    step: Float,
    duration: Duration,
    interval: Duration,
): State<FakeProgress> = produceState(FakeProgress(start), running) {
    value = FakeProgress(start)
    if (running) {
        repeat((duration / interval).toInt()) {
            delay(interval)
            value = FakeProgress((value.target + step).coerceAtMost(max))
        }
    }
}
