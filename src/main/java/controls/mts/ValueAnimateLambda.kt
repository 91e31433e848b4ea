/*
 * Moves two Animatables to their targets when enabled. It snaps them instantly while flag is false
 * and otherwise animates both with one shared spring.
 */
package controls.mts

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ValueAnimateLambda(
    private val enabled: Boolean,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targets: AnimationTargets,
    private val dimens: Animatable<Float, AnimationVector1D>,
    private val flag: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (enabled) {
            if (!flag.value) {
                // A false flag skips animation, so both values jump straight to their targets.
                animatable.snapTo(targets.valueTarget)
                dimens.snapTo(targets.dimensTarget)
                return
            }
            val spec = spring<Float>(dampingRatio = 0.86f, stiffness = 980f)
            // animateTo suspends until it finishes, so dimens starts moving only after the value
            // animation ends.
            animatable.animateTo(targets.valueTarget, spec)
            dimens.animateTo(targets.dimensTarget, spec)
        }
    }
}
