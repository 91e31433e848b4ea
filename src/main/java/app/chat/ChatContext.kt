package app.chat

/**
 * What a chat allows: whether a reply must come before the next message, attachments (the screen shows its
 * attach button for them), and whether the user may close the chat.
 */
data class ChatContext(
    val replyRequired: Boolean = false,
    val attachmentsEnabled: Boolean = false,
    val showCloseButton: Boolean = false,
) {
    val showAttachButton: Boolean get() = attachmentsEnabled
}
