package theme

import androidx.compose.foundation.j0_2
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize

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

        return layout(width, height, placementBlock = j0_2(width, height, 2, placeable))
    }
}
