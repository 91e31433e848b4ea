/*
 * A function of one argument with two modes set by the constructor. The keyline constructor makes
 * invoke return StrategyKt.b for the stored list and scale. The offset constructor makes it set a
 * graphics layer's scale and translation, then return Unit.
 */
package androidx.compose.material3.carousel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

class q_2 : (Any?) -> Any? {

    @JvmField
    val variant: Int

    @JvmField
    val scale: Float

    @JvmField
    val captured: Any?

    constructor(scale: Float, offset: Offset) {
        this.variant = 1
        this.scale = scale
        this.captured = offset
    }

    constructor(keylines: KeylineList, scale: Float) {
        this.variant = 0
        this.captured = keylines
        this.scale = scale
    }

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                return StrategyKt.b(captured as KeylineList, scale, p1 as KeylineListScope)
            }
            else -> {
                val offset = captured as Offset
                val scope = p1 as GraphicsLayerScope
                // Both axes get the same scale, so the layer keeps its aspect ratio. The offset's
                // x and y then become the layer's translation in pixels.
                scope.scaleX = scale
                scope.scaleY = scale
                scope.translationX = offset.x
                scope.translationY = offset.y
                return Unit
            }
        }
    }
}
