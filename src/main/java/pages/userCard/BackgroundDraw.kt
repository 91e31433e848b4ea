/*
 * Paints behind the content either a solid color or a gradient of gradientColors, as a function
 * that can be passed to drawWithCache.
 */
package pages.userCard

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor

class BackgroundDraw(val gradient: Boolean, val color: SolidColor) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope) = scope.onDrawBehind {
        // The gradient runs from below the bottom edge up to the top and is slightly tilted: on a
        // 200x100 area it goes from (90, 120) to (110, 0).
        if (gradient) drawRect(
            Brush.linearGradient(gradientColors, Offset(size.width * 0.45f, size.height * 1.2f), Offset(size.width * 0.55f, 0f)),
            Offset.Zero,
            size
        ) else drawRect(color, Offset.Zero, size)
    }
}
