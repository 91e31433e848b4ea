@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.messaging

import kotlinx.serialization.Serializable
import kotlin.time.Instant as BirthDate

/**
 * Only id and chatId must be present when decoding; other absent fields default to null.
 */
@Serializable
data class Message(
    val id: String,
    val chatId: String,
    val deliveryTag: String? = null,
    val status: MessageStatus? = null,
    val text: String? = null,
    val from: MessageChatMember? = null,
    val to: MessageChatMember? = null,
    val date: BirthDate? = null,
    val attachments: List<MessageAttachmentContainer>? = null,
    val actions: List<MessageAction>? = null,
    val type: MessageType? = null,
    val context: Map<String, String>? = null
)
