/*
 * Holds a chat's required id and name plus optional info, null by default.
 */
package app.messaging

import kotlinx.serialization.Serializable

@Serializable
data class ChatResponse(
    val id: String,
    val name: String,
    val info: ChatInfoResponse? = null,
)
