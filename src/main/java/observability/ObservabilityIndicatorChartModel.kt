package observability

import app.files.model.ThemeColor

/**
 * Model for indicator chart UI.
 */
data class ObservabilityIndicatorChartModel(
    val title: String,
    val scrubTitle: String,
    val horizontalLineValue: Double,
    val yAxisStartValue: Double,
    val yAxisEndValue: Double,
    val xAxisLabels: List<Any>,
    val yAxisLabels: List<Any>,
    val points: List<Any>,
    val backgroundColor: ThemeColor?,
    val chartBelowLineColor: ThemeColor?,
    val chartAboveLineColor: ThemeColor?
)
