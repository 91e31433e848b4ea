/*
 * Describes a chat member; all five fields are optional strings defaulting to null.
 */
package app.messaging

import kotlinx.serialization.Serializable

@Serializable
data class MessageChatMember(
    val entity: String? = null,
    val login: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val tapUrl: String? = null,
)
