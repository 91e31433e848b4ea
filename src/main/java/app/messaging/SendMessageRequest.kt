package app.messaging

import kotlinx.serialization.Serializable

/**
 * Only chatId is required; text, context and attachments may be omitted.
 */
@Serializable
data class SendMessageRequest(
    val chatId: String,
    val text: String? = null,
    val context: Map<String, String>? = null,
    val attachments: List<MessageAttachmentContainer>? = null
)
