package app.ui.gradient

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Draws the text, then fades out its last gradientWidth when the measured text (textSize) is wider
 * than the box it sits in. The fade masks the content (DstIn), so the layer must be drawn offscreen,
 * as TextWithGradientContent does.
 */
class GradientDrawer(
    private val textSize: DpSize,
    private val box: BoxWithConstraintsScope,
    private val gradientWidth: Dp,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // Text that fits its box is left as it is, and so is all text when the fade has no width: a
        // gradient that starts where it ends would mask the whole text away.
        if (textSize.width <= box.maxWidth || gradientWidth <= 0.dp) return
        val end = scope.size.width
        val start = end - with(scope) { gradientWidth.toPx() }
        scope.drawRect(
            brush = Brush.horizontalGradient(listOf(Color.Black, Color.Transparent), startX = start, endX = end),
            blendMode = BlendMode.DstIn,
        )
    }
}
