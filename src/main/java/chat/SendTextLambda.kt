package chat

import viewmodels.messaging.ChatViewModel

/** A message that could not be sent: its text goes back into the chat's input, to be sent again. */
class SendTextLambda(
    caseIndex: Int,
    private val text: String?,
    continuation: Any?,
    private val viewModel: ChatViewModel,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        if (text != null && viewModel.messageText.value.isEmpty()) viewModel.messageText.value = text
    }
}
