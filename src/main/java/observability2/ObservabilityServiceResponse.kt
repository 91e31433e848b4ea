/*
 * Carries a service's id plus optional productId, title, availability value and scenarios, each
 * null unless given.
 */
package observability2

import kotlinx.serialization.Serializable

@Serializable
data class ObservabilityServiceResponse(

    val id: String,
    val productId: String? = null,
    val title: String? = null,
    val value: ObservabilityProductAvailabilityValue? = null,
    val scenarios: List<ObservabilityScenarioResponse>? = null,
)
