/*
 * Serializable holder for an optional attachment count and an optional list of file strings.
 */
package app.servicedesk2

import kotlinx.serialization.Serializable

@Serializable
data class ServiceDeskAttachment(
    val count: Int? = null,
    val files: List<String>? = null,
)
