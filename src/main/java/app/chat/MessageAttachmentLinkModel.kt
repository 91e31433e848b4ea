package app.chat

import app.forms.Identifiable

/**
 * Link attachment of a chat message
 */
data class MessageAttachmentLinkModel(
    override val id: String,
    val name: String?,
    val downloadUrl: String?,
    val url: String?,
    val description: String?,
    val messageId: String,
    val index: Int,
) : Identifiable
