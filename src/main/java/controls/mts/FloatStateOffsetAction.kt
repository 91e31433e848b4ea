/*
 * Converts a float state into a horizontal IntOffset for ids 0 and 1, and for any other id writes
 * a layout's measured height into that state. An instance with another id can then read the stored
 * height back as an offset.
 */
package controls.mts

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class FloatStateOffsetAction(val floatState: MutableFloatState, val id: kotlin.Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any = when(id) {
        0 -> {
            // The Density is only a cast, so any other argument throws ClassCastException; its
            // value is never used.
            val density = it as Density
                IntOffset(floatState.floatValue.roundToInt(), 0)
        }
        1 -> {
            val density = it as Density
                IntOffset(floatState.floatValue.roundToInt(), 0)
        }
        else -> {
            // For example, a layout 120 px tall stores 120.0, which ids 0 and 1 then return as
            // IntOffset(120, 0).
            floatState.floatValue = (it as LayoutCoordinates).size.height.toFloat()
            Unit
        }
    }
}
