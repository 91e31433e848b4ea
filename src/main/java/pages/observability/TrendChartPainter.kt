/*
 * Draws a line chart whose segments change colour depending on whether values are at or above a
 * reference value. Draw order is grid lines, then axis labels, then the reference line, then the
 * data line, then the marker. The data line, the reference line and the y placement all use the
 * same scale, minValue mapped to the bottom of the plot and minValue plus valueRange to the top,
 * clamped to the plot. The marker's position, alpha and readiness come from State objects read
 * during the draw, so each draw uses their current values.
 */
package pages.observability

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import observability.ObservabilityIndicatorChartModel
import observability.ObservabilityProductChartValueModel

/**
 * Implements the function type (DrawScope) -> Unit, so an instance can be passed wherever a
 * DrawScope lambda is expected. pointCount must not exceed values.size, because values is indexed
 * up to pointCount - 1.
 */
class TrendChartPainter(
    private val pointCount: Int,
    private val data: ObservabilityIndicatorChartModel,
    private val paddingLeft: Dp,
    private val paddingRight: Dp,
    private val paddingTop: Dp,
    private val paddingBottom: Dp,
    private val lineColor: Color,
    private val values: List<ObservabilityProductChartValueModel>,
    private val strokeWidth: Float,
    private val colorAbove: Color,
    private val colorBelow: Color,
    private val markerColor: Color,
    private val gridColor: Color,
    private val textMeasurer: TextMeasurer,
    private val textStyle: TextStyle,
    private val textColor: Color,
    private val minValue: Float,
    private val valueRange: Float,
    private val alphaState: State<Float>,
    private val sizeState: MutableState<IntSize>,
    private val indicatorXState: State<Float>,
    private val indicatorYState: State<Float>,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        // With fewer than two points there is no segment to draw, so the grid and labels are
        // skipped too and the scope stays empty.
        if (pointCount < 2) return
        val horizontalLineValue = data.horizontalLineValue.toFloat()
        with(scope) {
            val paddingLeftPx = paddingLeft.toPx()
            val paddingRightPx = paddingRight.toPx()
            val paddingTopPx = paddingTop.toPx()
            val paddingBottomPx = paddingBottom.toPx()
            // The plot rectangle is the scope size minus the four paddings; the labels are drawn
            // outside it, in the padding.
            val plotArea = Rect(
                left = paddingLeftPx,
                top = paddingTopPx,
                right = size.width - paddingRightPx,
                bottom = size.height - paddingBottomPx,
            )

            val xLabels = data.xAxisLabels
            // Clamping to 1 keeps the divisor non-zero and still yields edge lines when there are
            // zero or one labels; for example, 5 labels give xDiv 4 and lines at fractions 0,
            // 0.25, 0.5, 0.75 and 1.
            val xDiv = (xLabels.size - 1).coerceAtLeast(1)
            for (index in 0..xDiv) {
                val fraction = index / xDiv.toFloat()
                val x = plotArea.left + fraction * (plotArea.width)
                drawLine(
                    color = gridColor,
                    start = Offset(x, plotArea.top),
                    end = Offset(x, plotArea.bottom),
                    strokeWidth = 1.dp.toPx(),
                )
            }

            val yLabels = data.yAxisLabels
            // Same even spacing as the vertical lines; the order from the top is unimportant
            // because the spacing is symmetric.
            val yDiv = (yLabels.size - 1).coerceAtLeast(1)
            for (index in 0..yDiv) {
                val fraction = index / yDiv.toFloat()
                val y = plotArea.top + fraction * (plotArea.height)
                drawLine(
                    color = gridColor,
                    start = Offset(plotArea.left, y),
                    end = Offset(plotArea.right, y),
                    strokeWidth = 1.dp.toPx(),
                )
            }

            xLabels.forEachIndexed { index, label ->
                if (label.isBlank()) return@forEachIndexed
                val fraction = index / xDiv.toFloat()
                val x = plotArea.left + fraction * (plotArea.width)
                val textLayout = textMeasurer.measure(
                    text = label,
                    style = textStyle.copy(color = textColor),
                )
                // Subtracting half the measured width centres the text on its grid line.
                val textX = x - textLayout.size.width / 2f
                // Places labels 4dp below the bottom edge of the plot, inside the bottom padding.
                val textY = size.height - paddingBottomPx + 4.dp.toPx()
                drawText(textLayout, topLeft = Offset(textX, textY))
            }

            yLabels.forEachIndexed { index, label ->
                val fraction = index / yDiv.toFloat()
                // Unlike the grid loop, this counts up from the bottom, so the first y label sits
                // at the bottom of the plot (the low end of the scale).
                val y = plotArea.bottom - fraction * (plotArea.height)
                val textLayout = textMeasurer.measure(
                    text = label,
                    style = textStyle.copy(color = textColor),
                )
                // Labels are left-aligned 2dp from the canvas edge and centred vertically on their
                // grid line by subtracting half their height.
                val textX = 2.dp.toPx()
                val textY = y - textLayout.size.height / 2f
                drawText(textLayout, topLeft = Offset(textX, textY))
            }

            // Example: minValue 0, valueRange 100 and a reference of 25 give 0.25, so the line is
            // a quarter of the height above the bottom; values outside the range pin it to an
            // edge.
            val normalizedHorizontal = ((horizontalLineValue - minValue) / valueRange).coerceIn(0f, 1f)
            val horizontalY = plotArea.bottom - normalizedHorizontal * (plotArea.height)
            drawLine(
                color = lineColor,
                start = Offset(plotArea.left, horizontalY),
                end = Offset(plotArea.right, horizontalY),
                strokeWidth = 1.dp.toPx(),
            )

            // Despite its name, this array holds the raw values; scaling happens in the loop
            // below, while the colour checks further down use these raw numbers.
            val normalizedValues = FloatArray(pointCount) { index -> values[index].value.toFloat() }
            val plottedPoints = ArrayList<Offset>(pointCount)
            for (index in 0 until pointCount) {
                // Points are spread evenly across the width by index, so the first is on the left
                // edge and the last on the right.
                val fraction = index / (pointCount - 1).coerceAtLeast(1).toFloat()
                val x = plotArea.left + fraction * (plotArea.width)
                val normalizedValue = (
                    (normalizedValues[index] - minValue) / valueRange
                    ).coerceIn(0f, 1f)
                val y = plotArea.bottom - normalizedValue * (plotArea.height)
                plottedPoints.add(Offset(x, y))
            }

            val strokeWidthPx = strokeWidth.dp.toPx()
            for (index in 0 until pointCount - 1) {
                val currentValue = normalizedValues[index]
                val nextValue = normalizedValues[index + 1]
                val startPoint = plottedPoints[index]
                val endPoint = plottedPoints[index + 1]
                // Colouring compares raw, unclamped values with the raw reference, and a value
                // equal to the reference counts as above.
                val startWithinThreshold = currentValue >= horizontalLineValue
                val endWithinThreshold = nextValue >= horizontalLineValue

                if (startWithinThreshold && endWithinThreshold) {
                    drawLine(
                        color = colorAbove,
                        start = startPoint,
                        end = endPoint,
                        strokeWidth = strokeWidthPx,
                        cap = StrokeCap.Round,
                    )
                } else if (!startWithinThreshold && !endWithinThreshold) {
                    drawLine(
                        color = colorBelow,
                        start = startPoint,
                        end = endPoint,
                        strokeWidth = strokeWidthPx,
                        cap = StrokeCap.Round,
                    )
                } else {
                    // The difference is checked before it is used as a divisor for the crossing
                    // ratio.
                    val delta = nextValue - currentValue
                    if (delta == 0f) {
                        drawLine(
                            color = if (startWithinThreshold) colorAbove else colorBelow,
                            start = startPoint,
                            end = endPoint,
                            strokeWidth = strokeWidthPx,
                            cap = StrokeCap.Round,
                        )
                    } else {
                        // The segment crosses the threshold: split it where it crosses and colour each part.
                        val ratio = ((horizontalLineValue - currentValue) / delta).coerceIn(0f, 1f)
                        val midPoint = Offset(
                            x = startPoint.x + (endPoint.x - startPoint.x) * ratio,
                            y = startPoint.y + (endPoint.y - startPoint.y) * ratio,
                        )
                        // The side the segment starts on sets the colour order: the colour for its
                        // side up to the crossing, then the other colour after it.
                        if (startWithinThreshold) {
                            drawLine(
                                color = colorAbove,
                                start = startPoint,
                                end = midPoint,
                                strokeWidth = strokeWidthPx,
                                cap = StrokeCap.Round,
                            )
                            drawLine(
                                color = colorBelow,
                                start = midPoint,
                                end = endPoint,
                                strokeWidth = strokeWidthPx,
                                cap = StrokeCap.Round,
                            )
                        } else {
                            drawLine(
                                color = colorBelow,
                                start = startPoint,
                                end = midPoint,
                                strokeWidth = strokeWidthPx,
                                cap = StrokeCap.Round,
                            )
                            drawLine(
                                color = colorAbove,
                                start = midPoint,
                                end = endPoint,
                                strokeWidth = strokeWidthPx,
                                cap = StrokeCap.Round,
                            )
                        }
                    }
                }
            }

            // An alpha this close to zero would be invisible, so the marker is skipped entirely.
            val indicatorAlpha = alphaState.value
            if (indicatorAlpha > 0.0001f) {
                // The marker is drawn only once the size State is non-zero; the size itself is not
                // otherwise used here.
                if (sizeState.value != IntSize.Zero) {
                    // The indicator coordinates are used as scope pixels directly, with no padding
                    // or scaling applied.
                    val indicatorOffset = Offset(indicatorXState.value, indicatorYState.value)
                    // The vertical marker line spans only the plot area's height, at the
                    // indicator's x.
                    drawLine(
                        color = markerColor.copy(alpha = indicatorAlpha),
                        start = Offset(indicatorXState.value, plotArea.top),
                        end = Offset(indicatorXState.value, plotArea.bottom),
                        strokeWidth = 2.dp.toPx(),
                    )
                    // A 6dp white disc under the 4dp marker disc leaves a 2dp white ring around
                    // the point.
                    drawCircle(
                        color = Color.White.copy(alpha = alphaState.value),
                        radius = 6.dp.toPx(),
                        center = indicatorOffset,
                    )
                    drawCircle(
                        color = markerColor.copy(alpha = alphaState.value),
                        radius = 4.dp.toPx(),
                        center = indicatorOffset,
                    )
                }
            }
        }
    }
}
