/*
 * Holds a chat's optional title and description, both defaulting to null.
 */
package app.messaging

import kotlinx.serialization.Serializable

@Serializable
data class ChatInfoResponse(
    val title: String? = null,
    val description: String? = null,
)
