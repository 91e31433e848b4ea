package app.chat

/** Whether one more file can be attached to the chat's message (ChatViewModel.attachmentStatus). */
enum class AttachmentStatus {
    Ok,
    NotSupported,
    LimitExceeded,
}
