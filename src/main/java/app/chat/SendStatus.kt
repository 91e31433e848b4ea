package app.chat

/** Whether the chat's input can be sent now (ChatViewModel.computeSendStatus). */
enum class SendStatus {
    EmptyInput,
    Ok,
    Sending,
    WaitForReply,
    WaitingBot,
}
