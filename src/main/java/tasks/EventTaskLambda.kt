package tasks

import app.mapping.toChatMessageModel
import kotlinx.coroutines.CoroutineScope
import messaging2.MessageChangeType
import messaging2.MessagingEvent
import viewmodels.messaging.ChatViewModel

/** A chat's new messages from its hub: each message of the chat updates its row, or joins the list. */
class EventTaskLambda(
    private val viewModel: ChatViewModel,
    private val event: MessagingEvent,
    continuation: Any?,
    caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val me = viewModel.fetchString()
        for (message in event.messages.filter { it.chatId == viewModel.chatId }) {
            if (viewModel.findItemById(message.id) != null) {
                viewModel.updateItemAt(null) { toChatMessageModel(message, MessageChangeType.Update, me) }
            } else {
                viewModel.addItem(toChatMessageModel(message, MessageChangeType.Add, me))
            }
        }
    }
}
