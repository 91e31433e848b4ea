/*
 * A suspend lambda over a ServiceLocator in which registerRoute picks one action. 0 posts the
 * current tab bar state to the event bus, and 1 collects the bus's secondary flow into
 * tabBarItemState. Any other value waits one second, then stores the state returned by
 * getGuid().currentState().
 */
package controls.mts

import androidx.compose.runtime.MutableState
import app.chat.OperatorCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import unnamed.ServiceLocator

class RefreshStateLambda(
    private val tabBarItemState: MutableState<Any?>,
    private val registerRoute: Int
) : suspend (ServiceLocator) -> Unit {
    override suspend fun invoke(locator: ServiceLocator) {
        when (registerRoute) {
            0 -> {
                val eventBus = locator.getEventBus()
                // Throws if the value is null or not a TabBarState.
                val value = tabBarItemState.value as TabBarState
                eventBus.emitValue(value)
            }

            1 -> {
                val secondary = locator.getEventBus().secondary as SharedFlow<*>
                // Collecting a SharedFlow never completes normally, so this branch stays suspended
                // until its coroutine is cancelled.
                secondary.collect(
                    OperatorCollector(
                        StateCollector(
                            tabBarItemState,
                            1
                        ), 8
                    )
                )
            }

            else -> {
                delay(1.toDuration(DurationUnit.SECONDS))
                val itemState = locator.getGuid().currentState()
                tabBarItemState.value = itemState
            }
        }
    }
}
