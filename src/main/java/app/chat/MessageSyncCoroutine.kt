/*
 * Applies a messaging event to the chat: each message is added, replaced or removed by its change
 * type, typing entries are filtered, and then state and the draft are updated.
 */
package app.chat

import androidx.fragment.app.j0_2
import messaging2.MessageChangeType
import messaging2.MessagingEvent
import time.SystemClock
import unnamed.ServiceLocator
import viewmodels.messaging.ChatViewModel

internal suspend fun ChatViewModel.syncMessages(event: MessagingEvent, locator: ServiceLocator) {
    var chatMessages = event.messages
    // While draft is set and the event holds any non-typing message, syncChat runs first.
    if (!draft.isNullOrEmpty() && chatMessages.any() && chatMessages.any { it.type != "typing" }) {
        syncChat()
    }
    chatMessages = chatMessages.mapNotNull {
        var messageModel: ChatMessageModel? =
            it
        // branches follow the declaration order of the change type
        when (it.eventType.ordinal) {
            0 -> {
                // a typing event is skipped while one is shown or when it is not
                // newer than the last message by the typing timeout
                if (it.type == "typing") {
                    if (draft.isNullOrEmpty()) {
                        val lastMessage = messages.value.lastOrNull { it.type != "typing" }
                        // E.g. with a timeout of 5 and the last real message at 100, a typing
                        // entry at 103 is dropped and one at 106 is kept.
                        if (it.date - (lastMessage?.date ?: SystemClock.now()) < typingTimeout) {
                            messageModel =
                                null
                        }
                    } else {
                        messageModel =
                            null
                    }
                }
                if (messageModel != null) {
                    updateMessage(it)
                }
            }

            1 -> updateItemAt(null) { item -> if (item.id == it.id) it else item }

            2 -> removeMessage(it.id)
            else -> throw j0_2()
        }
        // Only branch 0 can yield null, so the other changes stay in the list.
        messageModel
    }
    // Counts from the unfiltered event, and only the last added message and that count are passed
    // on.
    val addedMessages = event.messages.filter { it.eventType == MessageChangeType.Add }
    addedMessages.lastOrNull()?.let {
        runWithState(block = SetStateCoroutine(this, it, addedMessages.size, null))
    }
    chatMessages.firstOrNull { it.type == "typing" }?.let {
        // An existing draft id is kept; the first typing entry sets draft only when it is null.
        draft = draft ?: it.id
        inputText.value = locator.guidService.getUserId()
    }
}
