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
    val xAxisLabels: List<String>,
    val yAxisLabels: List<String>,
    val points: List<ObservabilityProductChartValueModel>,
    val backgroundColor: ThemeColor?,
    val chartBelowLineColor: ThemeColor?,
    val chartAboveLineColor: ThemeColor?
)
