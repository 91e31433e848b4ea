/*
 * Runs a numbered action on one chat message: 0 and 1 send LinkSendLambda with that mode, 2
 * removes the message and clears draft, and any other number runs SendBroadcastLambda.
 */
package app.chat

import viewmodels.messaging.ChatViewModel

internal suspend fun ChatViewModel.messageAction(caseIndex: Int, messageId: String) {
    when (caseIndex) {
        0 -> {
            runWithState(block = LinkSendLambda(messageId, null, 0))
        }
        1 -> {
            runWithState(block = LinkSendLambda(messageId, null, 1))
        }
        2 -> {
            removeMessage(messageId)
            draft = null
        }
        else -> {
            runWithState(block = SendBroadcastLambda(0, messageId, null, this))
        }
    }
}
