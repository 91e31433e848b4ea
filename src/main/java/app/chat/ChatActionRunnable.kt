/*
 * Runs the action picked for one chat message through the view model's launchIo.
 */
package app.chat

import viewmodels.messaging.ChatViewModel

class ChatActionRunnable(
    val model: ChatViewModel,
    val message: ChatMessageModel,
    val caseIndex: Int
) : () -> Unit {

    override operator fun invoke() {
        // Position 0 runs message action 3, position 1 runs action 0, and any other position
        // starts SetStateCoroutine.
        when (caseIndex) {
            0 -> model.launchIo {
                model.messageAction(3, message.id)
            }

            1 -> model.launchIo {
                model.messageAction(0, message.id)
            }

            else -> model.launchIo(SetStateCoroutine(model, message, null))
        }
    }
}
