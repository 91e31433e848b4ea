@file:OptIn(kotlin.time.ExperimentalTime::class)

package chat

import app.mapping.toChatMessageModel
import app.messaging.Message
import app.messaging.MessageChatMember
import messaging2.MessageChangeType
import viewmodels.messaging.ChatViewModel
import java.util.UUID

/**
 * A message that could not be sent: it joins the chat as the user's own, failed (its error row offers to
 * send it again, ChatViewModel.retry).
 */
class SendTextLambda(
    caseIndex: Int,
    private val text: String?,
    continuation: Any?,
    private val viewModel: ChatViewModel,
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        val me = viewModel.fetchString()
        val message = Message(id = "failed-" + UUID.randomUUID(), chatId = viewModel.chatId, text = text, from = MessageChatMember(entity = me, login = me))
        viewModel.addItem(toChatMessageModel(message, MessageChangeType.Add, me).copy(statusIcon = FAILED, isError = true))
    }

    companion object {
        /** The status of a message that could not be sent. */
        const val FAILED = "failed"
    }
}
