/*
 * Holds one decoded observability chart payload: titles, axis bounds and labels, plotted points
 * and theme colors. Every property is nullable with a null default, so any key may be missing from
 * the input without making decoding fail.
 */
package observability2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.files.model.ThemeColor

@Serializable
@SerialName("definitions.api.observability.ObservabilityIndicatorChartResponse")
data class ObservabilityIndicatorChartResponse(
        val title: String? = null,
        val scrubTitle: String? = null,
        val horizontalLineValue: Double? = null,
        val yAxisStartValue: Double? = null,
        val yAxisEndValue: Double? = null,
        val xAxisLabels: List<String>? = null,
        val yAxisLabels: List<String>? = null,
        val points: List<ObservabilityProductChartValue>? = null,
        val backgroundColor: ThemeColor? = null,
        val chartBelowLineColor: ThemeColor? = null,
        val chartAboveLineColor: ThemeColor? = null
)
