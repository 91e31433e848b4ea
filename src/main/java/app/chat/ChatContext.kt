package app.chat

/** What a chat allows: whether a reply must come before the next message, and attachments. */
data class ChatContext(
    val replyRequired: Boolean = false,
    val attachmentsEnabled: Boolean = false,
)
