@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.chat

import app.messaging.MessageChatMember
import messaging2.MessageChangeType
import kotlin.time.Instant
import datetime.DateTimeValue
import app.forms.Identifiable

/**
 * Chat message item representation
 */
data class ChatMessageModel(
    override val id: String,
    val eventType: MessageChangeType,
    val chatId: String?,
    val type: String?,
    val text: String?,
    val formattedText: String?,
    val date: Instant,
    val localDate: DateTimeValue,
    val headerDate: String?,
    val time: String,
    val from: MessageChatMember?,
    val to: MessageChatMember?,
    val statusIcon: String?,
    val images: List<MessageAttachmentImageModel>?,
    val files: List<MessageAttachmentFileModel>?,
    val links: List<MessageAttachmentLinkModel>?,
    val actions: List<Any?>?,
    val anyAttachments: Boolean,
    val isFromMe: Boolean,
    val isImageOnly: Boolean,
    val isLink: Boolean,
    val isError: Boolean,
) : Identifiable {
    /** Checks if two mesages are from the same sender */
    fun isSameSender(other: ChatMessageModel?): Boolean =
        from?.entity == other?.from?.entity
}
