/*
 * Returns the x, y or range value of an OffsetValues, chosen by id, to a caller that passes a
 * Density.
 */
package controls.mts

import androidx.compose.ui.unit.Density

internal class OffsetSelector(val offsetValues: OffsetValues, val id: kotlin.Int) : (Any?) -> Any {
    /**
     * The Density cast only checks the argument's type and throws on a mismatch; its value is
     * unused.
     */
    override fun invoke(it: Any?): Any = (it as Density).let {
        when(id) {
            0 -> offsetValues.x
            1 -> offsetValues.y
            else -> offsetValues.range
        }
    }
}
