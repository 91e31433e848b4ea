package app.chat

import unnamed.ServiceLocator
import viewmodels.messaging.ChatViewModel

/**
 * The draft message that a send replaces is taken out of the chat (ChatStartLambda's sync): case 2 of the first
 * commit's `messageAction` (MessageActionCoroutine.kt), moved out; the function's other cases rest on
 * lambdas that no built file holds (README).
 */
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
