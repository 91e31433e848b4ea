/*
 * Holds one decoded product response in which only id is required and every other property
 * defaults to null, so a payload carrying just an id still builds an instance.
 */
package observability2

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 1)
data class ObservabilityProductResponse(
    val id: String,
    val title: String? = null,
    val shareLink: String? = null,
    val isGeneratedSummarySupported: Boolean? = null,
    val primaryChart: ObservabilityProductChartResponse? = null,
    val availability: List<ObservabilityProductAvailabilityValue>? = null,
    val summary: String? = null,
    val charts: List<ObservabilityProductChartResponse>? = null,
)
