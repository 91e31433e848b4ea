/*
 * Publishes a starting progress state of 0.1f and false into a produceState scope. When delayed is
 * true, it then suspends while a ProgressAnimationLambda runs its step simulation with the given
 * timings.
 */
package controls.mts

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope
import kotlin.math.ceil

class LoadingStateProducer {
    suspend fun loadingState(
        scope: ProduceStateScope<FakeProgressState>,
        delayed: Boolean,
        durationMillis: Long,
        delayMillis: Long
    ) {
        scope.value = FakeProgressState(0.1f, false)
        if (delayed) {
            // At least one progress step
            val stepCount = ceil(5f).toInt().coerceAtLeast(1)
            // coroutineScope makes loadingState return only after all the work started inside it
            // has finished.
            coroutineScope {
                ProgressAnimationLambda(stepCount, durationMillis, scope, delayMillis).simulateStepsOfProgressToFull()
            }
        }
    }
}
