package app.compose.ext

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/** Layout that reports the child's size reduced by twice [paddingX] horizontally and twice [paddingY] vertically. */
class PaddingLayout(
    private val paddingX: Float,
    private val paddingY: Float,
) : (Any, Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val measurable = p2 as Measurable
        // The child is measured with the incoming constraints unchanged.
        val placeable = measurable.measure(p3 as Constraints)
        val h = this
        return with(p1 as MeasureScope) {
            // Reported size shrinks by twice each padding in pixels. For example, paddingX 4 at
            // density 2 removes 16px of width.
            layout(
                placeable.width - (2f * h.paddingX).dp.toPx().toInt(),
                placeable.height - (2f * h.paddingY).dp.toPx().toInt(),
                emptyMap(),
            ) {
                // Placed back by the padding, so it overhangs the reported size equally on each side.
                placeable.place(-h.paddingX.dp.roundToPx(), -h.paddingY.dp.roundToPx())
            }
        }
    }
}
