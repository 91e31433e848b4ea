/*
 * Animates a float state from its current value to a fixed target as a suspend lambda that a
 * coroutine can launch; the variant argument plays no part in the animation.
 */
package controls.mts

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FloatAnimateLambda(
    private val target: Float,
    private val state: MutableFloatState,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    /** The compiled form that the authenticator's swipe launches, with its (unused) continuation. */
    constructor(target: Float, state: MutableFloatState, continuation: Continuation<Any?>?, variant: Int) :
        this(target, state, variant)

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Starts at whatever the state holds now and writes each frame back into it, suspending
        // until the default animation finishes or the coroutine is cancelled.
        animate(
            initialValue = state.floatValue,
            targetValue = target,
            block = { value, _ -> state.floatValue = value }
        )
    }
}
