/*
 * groups and filters have no default, so decoding requires both; supportInfo may be absent and
 * then stays null.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskConfiguration(
    @SerialName("groups")
    val groups: List<String>,
    @SerialName("filters")
    val filters: ServiceDeskConfigurationFilters,
    @SerialName("supportInfo")
    val supportInfo: ServiceDeskSupportInfo? = null,
)
