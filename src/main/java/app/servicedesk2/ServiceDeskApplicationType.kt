/*
 * Pairs a service desk application type id with an optional label string, which is null when
 * absent.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskApplicationType")
data class ServiceDeskApplicationType(
    val id: ServiceDeskApplicationTypeId,
    val label: String? = null,
)
