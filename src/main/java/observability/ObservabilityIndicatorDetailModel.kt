package observability

import app.forms.Identifiable

/**
 * Model for indicator detail UI.
 */
data class ObservabilityIndicatorDetailModel(
    override val id: String,
    val title: String,
    val subtitle: String,
    val details: List<Any>,
    val sliChart: ObservabilityIndicatorChartModel?
) : Identifiable
