package model.billing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param name Name of the product
 * @param incidents List of StatusPageIncidents
 */
@Serializable
@SerialName("definitions.api.statuspage.StatusPageProduct")
data class StatusPageProduct(
    val id: String,
    val name: String? = null,
    val incidents: List<StatusPageIncident>? = null,
    val incidentsCount: Int? = null
)
