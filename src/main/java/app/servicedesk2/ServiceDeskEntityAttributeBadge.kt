/*
 * Serializable badge that ServiceDeskEntityAttribute carries, holding a single required label
 * string.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskEntityAttributeBadge")
data class ServiceDeskEntityAttributeBadge(
    val label: String,
)
