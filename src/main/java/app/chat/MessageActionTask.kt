package app.chat

import unnamed.ServiceLocator
import viewmodels.messaging.ChatViewModel

/** The draft message that a send replaces is taken out of the chat (ChatStartLambda's sync). */
internal class MessageActionCoroutine(
    caseIndex: Int,
    private val messageId: String,
    continuation: Any?,
    private val viewModel: ChatViewModel,
) : suspend (ServiceLocator) -> Unit {

    override suspend fun invoke(locator: ServiceLocator) {
        viewModel.removeMessage(messageId)
        viewModel.draft = null
    }
}
