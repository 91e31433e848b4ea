/*
 * Groups search results under a name; results may be absent, and then they deserialize to null.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskSearchGroup")
data class ServiceDeskSearchGroup(
    val name: String,
    val results: List<ServiceDeskSearchEntity>? = null,
)
