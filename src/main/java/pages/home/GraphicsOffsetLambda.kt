/*
 * Graphics-layer block that shifts a layer by a fraction of its width and a scaled spacing, then
 * scales it uniformly.
 */
package pages.home

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsOffsetLambda(
    val translationXFraction: Float,
    val translationYFactor: Float,
    val scale: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(it: GraphicsLayerScope) {
        it.translationX = it.size.width * translationXFraction
        // Run on the scope so toPx uses the layer's density.
        it.translationY = it.run {
            offsetSpacing.toPx() * translationYFactor
        }
        it.scaleX = scale
        it.scaleY = scale
    }
}
