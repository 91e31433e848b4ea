/*
 * Turns size or layout callbacks into writes of a Dp value held in a shared MutableState. Branches
 * 0 to 3 hand the density and the state to helper functions. The rest measure the argument's
 * layout coordinates, convert pixels to Dp with the captured density, and store the result, either
 * overwriting it or keeping the larger value.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

class y_2(
    val density: Density,
    val sizeState: MutableState<Dp>,
    val selector: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val result = Unit
        return when (selector) {
            0 -> b(density, sizeState, p1 as DpSize)
            // Selectors 1 and 2 make the same call to j.
            1 -> j(density, sizeState, p1 as Function0<*>)
            2 -> j(density, sizeState, p1 as Function0<*>)
            3 -> f(density, sizeState, p1 as DpSize)
            4 -> {
                val layoutCoordinates = p1 as LayoutCoordinates
                sizeState.value = with(density) { layoutCoordinates.size.height.toDp() }
                result
            }
            5 -> {
                val layoutCoordinates = p1 as LayoutCoordinates
                // Only this branch records the width; the others record the height.
                sizeState.value = with(density) { layoutCoordinates.size.width.toDp() }
                result
            }
            6 -> {
                val layoutCoordinates = p1 as LayoutCoordinates
                sizeState.value = with(density) { layoutCoordinates.size.height.toDp() }
                result
            }
            7 -> {
                val layoutCoordinates = p1 as LayoutCoordinates
                // Keeps a running maximum, so the stored height never shrinks. For example, 40.dp
                // followed by a 32.dp layout leaves 40.dp.
                sizeState.value =
                    maxOf(
                        sizeState.value,
                        with(density) { layoutCoordinates.size.height.toDp() },
                    )
                result
            }
            else -> {
                val layoutCoordinates = p1 as LayoutCoordinates
                sizeState.value = with(density) { layoutCoordinates.size.height.toDp() }
                result
            }
        }
    }
}
