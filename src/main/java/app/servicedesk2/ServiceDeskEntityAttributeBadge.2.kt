/*
 * Serializable badge carrying one required label string; decoding fails if label is missing.
 */
package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskEntityAttributeBadge")
public data class ServiceDeskEntityAttributeBadge(
    val label: String
)
