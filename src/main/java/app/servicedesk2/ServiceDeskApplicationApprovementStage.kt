/*
 * Holds one approval stage of a service desk application: its id and an optional list of
 * approvements, null when absent.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskApplicationApprovementStage")
data class ServiceDeskApplicationApprovementStage(
    val id: String,
    val approvement: List<ServiceDeskApplicationApprovement>? = null,
)
