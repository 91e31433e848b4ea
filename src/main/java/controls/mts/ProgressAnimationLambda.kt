/*
 * A suspend lambda that starts FakeProgressLaunchLambda in a child coroutine, then raises the
 * produced FakeProgressState value on a fixed delay while keeping its visible flag.
 */
package controls.mts

import androidx.compose.runtime.ProduceStateScope
import kotlin.time.Duration
import kotlin.time.times
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProgressAnimationLambda(
    private val fakeProgressTimings: Int,
    private val fakeProgress: Long,
    private val produceStateScope: ProduceStateScope<FakeProgressState>,
    private val onCompleteRef: Duration
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = FakeProgressLaunchLambda(fakeProgress, produceStateScope, 0))
        // На каждом шаге прогресс растёт на 0.15, но не выше 0.85
        repeat(fakeProgressTimings) {
            // Each wait is fakeProgressTimings times onCompleteRef, e.g. 4 steps of 100ms wait
            // 400ms each; from 0 the value goes 0.15, 0.3, 0.45, 0.6.
            delay(fakeProgressTimings * onCompleteRef)
            val current = produceStateScope.value
            produceStateScope.value = FakeProgressState(
                (produceStateScope.value.value + 0.15f).coerceAtMost(0.85f),
                current.visible
            )
        }
    }
}
