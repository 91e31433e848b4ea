/*
 * Holds captured values for two functions of one argument. Variant 0 hands a placeable, the
 * pull-to-refresh state, the reverse flag, two floats and a shape, with a PlacementScope, to
 * PullToRefreshDefaults.d. Variant 1 handles a float drag delta. It marks dragging as active, then
 * launches a coroutine that snaps an Animatable toward its current value plus the signed delta,
 * passing lowerValue and upperValue along. The fields holder, state and host change type by
 * variant, so the casts hold only for the matching constructor.
 */
package androidx.compose.material3.pulltorefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Placeable

import calendar.SnapToFractionEffect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class e_2 : (Any?) -> Any? {
    @JvmField
    val variant: Int

    /**
     * A Placeable in variant 0; in variant 1, the MutableState<Boolean> that flags an active drag.
     */
    @JvmField
    val holder: Any?

    @JvmField
    val state: Any?

    @JvmField
    val reverse: Boolean

    @JvmField
    val host: Any?

    @JvmField
    val lowerValue: Float

    @JvmField
    val upperValue: Float

    constructor(
        isDragging: MutableState<*>,
        animatable: Animatable<*, *>,
        reverse: Boolean,
        scope: CoroutineScope,
        lowerValue: Float,
        upperValue: Float
    ) {
        this.variant = 1
        this.holder = isDragging
        this.state = animatable
        this.reverse = reverse
        this.host = scope
        this.lowerValue = lowerValue
        this.upperValue = upperValue
    }

    constructor(
        placeable: Placeable,
        state: PullToRefreshState,
        reverse: Boolean,
        lowerValue: Float,
        upperValue: Float,
        shape: Shape
    ) {
        this.variant = 0
        this.holder = placeable
        this.state = state
        this.reverse = reverse
        this.lowerValue = lowerValue
        this.upperValue = upperValue
        this.host = shape
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                return PullToRefreshDefaults.d(
                    holder as Placeable, state as PullToRefreshState, reverse, lowerValue, upperValue,
                    host as Shape, p1 as Placeable.PlacementScope
                )
            }
            else -> {
                val isDragging = holder as MutableState<Boolean>
                val animatable = state as Animatable<*, *>
                val scope = host as CoroutineScope
                val delta = p1 as Float
                // The flag is set only when it is false, so repeated deltas during one drag do not
                // write the state again.
                if (!isDragging.value) {
                    isDragging.value = true
                }
                // animatable.value must be a Number. It is read before launching, so the target is
                // computed from the value at this delta.
                val current = (animatable.value as Number).toFloat()
                // Drag delta is applied in the opposite direction when reversed.
                val direction = if (reverse) -1 else 1
                // With current 0.4, delta 0.1 and reverse true, the target is -0.1 + 0.4 = 0.3.
                // Each delta launches its own coroutine, so several may be running during a fast
                // drag.
                scope.launch(
                    block = SnapToFractionEffect(animatable, delta * direction + current, lowerValue, upperValue, null)
                )
                return Unit
            }
        }
    }
}
