package observability

import app.forms.Identifiable
import observability2.ObservabilityProductChartResponse

/**
 * Main observability product model that contains all data for a single product.
 */
data class ObservabilityProductModel(
    override val id: String,
    val title: String?,
    val shareLink: String?,

    // Product details
    val availability: List<Any>?,
    val primaryChart: ObservabilityProductChartResponse?,
    val charts: List<Any>?,
    val summary: String?,
    val isGeneratedSummarySupported: Boolean?
) : Identifiable
