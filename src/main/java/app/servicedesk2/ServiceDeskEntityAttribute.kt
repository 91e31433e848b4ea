/*
 * Holds one named entity attribute whose value may come as a string, an instant, a login or a
 * link, plus an optional badge. Every field defaults to null.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.servicedesk2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("definitions.api.servicedesk.ServiceDeskEntityAttribute")
data class ServiceDeskEntityAttribute(
    val name: String? = null,
    val stringValue: String? = null,
    val dateValue: kotlin.time.Instant? = null,
    val loginValue: String? = null,
    val linkValue: ServiceDeskEntityLink? = null,
    val badge: ServiceDeskEntityAttributeBadge? = null,
)
