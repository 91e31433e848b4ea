package theme

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import kotlin.math.roundToInt

class MinSizeModifier(
    private val minSize: DpSize
) : LayoutModifier {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {

        val placeable = measurable.measure(constraints)

        // The child is measured with the incoming constraints unchanged, and the layout only
        // grows. At density 1, a 40x20 child with a 48x32 minimum reports 48x32.
        val width = maxOf(placeable.width, minSize.width.roundToPx())
        val height = maxOf(placeable.height, minSize.height.roundToPx())

        // The child is placed centred in the grown box.
        return layout(width, height) {
            placeable.place(((width - placeable.width) / 2f).roundToInt(), ((height - placeable.height) / 2f).roundToInt())
        }
    }
}
