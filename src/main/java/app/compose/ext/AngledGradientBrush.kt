/*
 * Builds a linear gradient shader whose direction comes from a finite explicit angle or, failing
 * that, from a compass direction. Each createShader call recomputes the endpoints from the current
 * size and places them symmetrically around the centre. The gradient line spans the box's
 * projection onto that direction.
 */
package app.compose.ext

import android.graphics.Shader
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import app.files.model.GradientDirection
import app.files.model.ThemeGradient
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class AngledGradientBrush(
    private val gradientConfig: ThemeGradient,
    private val colors: List<Color>,
    private val colorStops: List<Float>?,
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val w = size.width.toDouble()
        val h = size.height.toDouble()
        // A NaN or infinite angle is ignored. Angles turn clockwise from +x because screen y grows
        // downward, so 90 points down.
        val degrees = gradientConfig.angle?.takeIf { it.isFinite() } ?: when (gradientConfig.direction) {
            GradientDirection.TOP -> 270.0
            GradientDirection.BOTTOM -> 90.0
            GradientDirection.LEFT -> 180.0
            GradientDirection.RIGHT -> 0.0
            null -> 0.0
        }

        // Unusable sizes fall back to a horizontal gradient through the middle.
        if (w <= 0.0 || h <= 0.0 || w.isFinite().not() || h.isFinite().not()) {
            return LinearGradientShader(
                from = Offset((0.0 * w).toFloat(), (h / 2f).toFloat()),
                to = Offset((w).toFloat(), (h / 2f).toFloat()),
                colors = colors,
                colorStops = colorStops
            )
        }
        // Kotlin's % keeps the sign, so -90 stays -90; cos and sin treat it the same as 270.
        val normalized = degrees % 360.0
        val rad = normalized * PI / 180.0
        val dx = cos(rad)
        val dy = sin(rad)
        // Half the box's extent along the direction. For w=200, h=100 at 45°: (141.4+70.7)/2 ≈
        // 106.1, giving endpoints at centre ± (75,75) px.
        val halfDiagonal = (kotlin.math.abs(w * dx) + kotlin.math.abs(h * dy)) / 2.0
        // hu and hv express that half-length as fractions of width and height, scaled back to
        // pixels below.
        val hu = dx * halfDiagonal / w
        val hv = dy * halfDiagonal / h
        val cx = 0.5
        val cy = 0.5
        val startX = cx - hu
        val startY = cy - hv
        val endX = cx + hu
        val endY = cy + hv

        val from = Offset((startX * w).toFloat(), (startY * h).toFloat())
        val to = Offset((endX * w).toFloat(), (endY * h).toFloat())
        return LinearGradientShader(
            from = from,
            to = to,
            colors = colors,
            colorStops = colorStops
        )
    }
}
