package pages.department

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.compose.locals.LocalColors
import controls.screen.Dimens

/**
 * The connector from a parent row down to the [currentDepth]th of [totalDepth] nested rows: a line down from the
 * parent's avatar ([topDp] past the row's middle on the last row, to the row's bottom on the others, so the next
 * row's line continues it) and a stub across to the row; [enabled] draws it in the primary colour.
 */
@Composable
fun hierarchyLine(currentDepth: Int, totalDepth: Int, enabled: Boolean, topDp: Dp, color: Color? = null) {
    val lineColor = color ?: if (enabled) LocalColors.current.color1 else LocalColors.current.color21
    val rowHeight = 44.dp + 2 * Dimens.rowGap
    Canvas(Modifier.size(Dimens.hierarchyWidth, rowHeight)) {
        val middle = size.height / 2
        val bottom = if (currentDepth >= totalDepth) middle + topDp.toPx() else size.height
        val stroke = Dimens.strokeWidth.toPx()
        drawLine(lineColor, Offset(0f, 0f), Offset(0f, bottom), stroke)
        drawLine(lineColor, Offset(0f, middle), Offset(size.width, middle), stroke)
    }
}
