package pages.searchUser

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import controls.screen.Dimens.smallSpacing

/**
 * Draws an edge decoration behind a panel.
 * Kind 0 fills the shape, any other kind strokes its outline.
 * A flagged side extends past the bounds by [DividerWidth] and gets rounded corners.
 *
 * @param kind The decoration index
 * @param color The decoration color
 * @param left True if the left side extends and is rounded
 * @param edgeInset True if the right side extends and is rounded
 */
class EdgeDecorationDrawer(
    val kind: Int,
    val color: Color,
    val left: Boolean,
    val edgeInset: Boolean,
) : (DrawScope) -> Unit {
    /**
     * The instance itself is the draw lambda, so it can be passed wherever a (DrawScope) -> Unit
     * is expected; it reads the current size on every call.
     */
    override fun invoke(scope: DrawScope) {
        when (kind) {
            0 -> with(scope) {
                val overflow = DividerWidth.toPx()

                // Horizontal bounds, extended on the flagged sides
                val leftx = if (left) -overflow else 0f
                // The right side extends past the bounds only when edgeInset is set, mirroring the
                // left overflow.
                val rightx = if (edgeInset) size.width + overflow else size.width

                val y1 = 0f
                val y2 = size.height

                // Corner radius, at most half the height
                val effectiveRadius = smallSpacing.toPx().coerceAtMost(size.height / 2)

                // Each rounded corner is a quadratic curve whose control point is the square
                // corner. With a 20px height and a 16px smallSpacing, the radius is capped at
                // 10px, so the two curves on a side meet at mid-height.
                val path = androidx.compose.ui.graphics.Path().apply {
                    // Start at top-left
                    moveTo(if (left) leftx + effectiveRadius else leftx, y1)

                    // Top edge
                    lineTo(if (edgeInset) rightx - effectiveRadius else rightx, y1)
                    if (edgeInset) {
                        // Top-right rounded corner
                        quadraticTo(
                            x1 = rightx, y1 = y1,
                            x2 = rightx, y2 = effectiveRadius + y1
                        )

                        // Right edge
                        lineTo(rightx, y2 - effectiveRadius)

                        // Bottom-right rounded corner
                        quadraticTo(
                            x1 = rightx, y1 = y2,
                            x2 = rightx - effectiveRadius, y2 = y2
                        )
                    } else {
                        // An unflagged side keeps square corners and stays on the bounds edge.
                        lineTo(rightx, y2)
                    }

                    // Bottom edge back to left
                    lineTo(if (left) leftx + effectiveRadius else leftx, y2)
                    if (left) {
                        // Bottom-left rounded corner
                        quadraticTo(
                            x1 = leftx, y1 = y2,
                            x2 = leftx, y2 = y2 - effectiveRadius
                        )

                        // Left edge closing
                        lineTo(leftx, effectiveRadius + y1)

                        // Top-left rounded corner
                        quadraticTo(
                            x1 = leftx, y1 = y1,
                            x2 = effectiveRadius + leftx, y2 = y1
                        )
                    } else {
                        lineTo(leftx, y1)
                    }

                    // Closes back to the start point, so the fill covers the whole outline.
                    close()
                }
                drawPath(
                    path = path,
                    color = color
                )
            }

            else -> with(scope) {
                val strokeWidth = BorderWidth.toPx()
                // Strokes are centred on their path, so every edge is inset by half the stroke to
                // keep the ink inside the outline.
                val halfStroke = strokeWidth / 2f
                val overflow = DividerWidth.toPx()

                // Corner radius, at most half the height inside the stroke
                val effectiveRadius = smallSpacing.toPx().coerceAtMost((size.height - strokeWidth) / 2f)

                // Horizontal bounds, extended on the flagged sides
                val x1 = if (left) -overflow + halfStroke else 0f
                // Example: a 2px stroke and 4px overflow give x1 = -3, so the stroke spans -4..-2
                // and its outer edge sits exactly at -overflow.
                val x2 = if (edgeInset) size.width + overflow - halfStroke else size.width

                // The radius was capped at (height - stroke) / 2, so the top and bottom curves
                // meet between y1 and y2 and never cross.
                val y1 = halfStroke
                val y2 = size.height - halfStroke

                // Draw top edge
                drawLine(
                    color = color,
                    start = Offset(if (left) x1 + effectiveRadius else 0f, y1),
                    end = Offset(
                        if (edgeInset) x2 - effectiveRadius else size.width,
                        y1
                    ),
                    strokeWidth = strokeWidth
                )

                // Draw bottom edge
                drawLine(
                    color = color,
                    start = Offset(if (left) x1 + effectiveRadius else 0f, y2),
                    end = Offset(
                        if (edgeInset) x2 - effectiveRadius else size.width,
                        y2
                    ),
                    strokeWidth = strokeWidth
                )

                // Draw rounded outer corners on the left side
                if (left) {
                    // This is an open path with no close(), so only the left side is stroked. The
                    // top and bottom lines join it at x1 + radius.
                    val path = androidx.compose.ui.graphics.Path().apply {
                        // Start at top edge, right of corner
                        moveTo(x1 + effectiveRadius, y1)
                        // Top-left corner curve
                        quadraticTo(
                            x1 = x1, y1 = y1,
                            x2 = x1, y2 = y1 + effectiveRadius
                        )
                        // Left edge (outer)
                        lineTo(x1, y2 - effectiveRadius)
                        // Bottom-left corner curve
                        quadraticTo(
                            x1 = x1, y1 = y2,
                            x2 = x1 + effectiveRadius, y2 = y2
                        )
                    }
                    drawPath(
                        path = path,
                        color = color,
                        style = Stroke(strokeWidth)
                    )
                }

                // Draw rounded outer corners on the right side
                if (edgeInset) {
                    // This mirrors the left path for the right side, meeting the edge lines at x2
                    // - radius.
                    val path = androidx.compose.ui.graphics.Path().apply {
                        // Start at top edge, left of corner
                        moveTo(x2 - effectiveRadius, y1)
                        // Top-right corner curve
                        quadraticTo(
                            x1 = x2, y1 = y1,
                            x2 = x2, y2 = y1 + effectiveRadius
                        )
                        // Right edge (outer)
                        lineTo(x2, y2 - effectiveRadius)
                        // Bottom-right corner curve
                        quadraticTo(
                            x1 = x2, y1 = y2,
                            x2 = x2 - effectiveRadius, y2 = y2
                        )
                    }
                    drawPath(
                        path = path,
                        color = color,
                        style = Stroke(strokeWidth)
                    )
                }
            }
        }
    }
}
