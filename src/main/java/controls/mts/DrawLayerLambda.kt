/*
 * Draws the content and then a rounded rectangle over it, blended with the given BlendMode. Kind 0
 * wraps this in an offscreen layer: it saves a layer on the native canvas, runs a kind 1 copy with
 * the same values and restores the canvas. Any other kind draws straight onto the current canvas.
 * Offset and sizes are given in dp and converted to pixels.
 */
package controls.mts

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

internal class DrawLayerLambda(
    private val offsetX: Float,
    private val width: Float,
    private val height: Float,
    private val color: Color,
    private val blendMode: BlendMode,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as ContentDrawScope
                val framework = scope.drawContext.canvas.nativeCanvas
                // With null bounds the layer covers the whole canvas. The rectangle's blend mode
                // then combines only with the content drawn inside the layer before the restore
                // merges it back.
                val checkPoint = framework.saveLayer(null, null)
                
                // A new instance with the same values and kind 1 does the actual drawing into the
                // layer.
                DrawLayerLambda(offsetX, width, height, color, blendMode, 1).invoke(scope)
                
                // restoreToCount goes back to the saved count, which also removes any saves the
                // inner drawing left open.
                framework.restoreToCount(checkPoint)
            }
            else -> {
                val scope = p1 as ContentDrawScope
                with(scope) {
                    // The content is drawn first, so the rectangle lies on top and blends against
                    // it.
                    drawContent()

                    // offsetX, width and height are in dp. For example, at density 2 an offsetX of
                    // 10 becomes 20 px, and the rectangle always starts at y 0.
                    val topLeft = Offset(offsetX.dp.toPx(), 0f)
                    val size = Size(width.dp.toPx(), height.dp.toPx())
                    // The corner radius is fixed at 12 dp on both axes, whatever the size.
                    val cornerRadius = CornerRadius(12.dp.toPx(), 12.dp.toPx())

                    drawRoundRect(
                        color = color,
                        topLeft = topLeft,
                        size = size,
                        cornerRadius = cornerRadius,
                        blendMode = blendMode
                    )
                }
            }
        }
        return Unit
    }
}
