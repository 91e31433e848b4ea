/*
 * Two suspend helpers drive a chat view model: observeChat hands submitMessage the chat id and
 * three ChatCoroutineAction values that differ only in their last integer, and observeChatMessage
 * refreshes its receiver message, then selects it.
 */
package app.chat

import app.ui.AccountRepository
import unnamed.ServiceLocator
import viewmodels.messaging.ChatViewModel

@JvmName("aw-observeChat")
internal suspend fun ServiceLocator.observeChat(
    chatId: String,
    vm: ChatViewModel
) {
    (messaging as AccountRepository).also { conn ->
        conn.submitMessage(
            chatId,
            ChatCoroutineAction(vm, null, 4),
            ChatCoroutineAction(vm, null, 5),
            ChatCoroutineAction(vm, null, 6)
        )
    }
}

@JvmName("aw-observeChatMessage")
internal suspend fun ChatMessageModel.observeChatMessage(
    chatId: String,
    vm: ChatViewModel
) {
    // Reset the input and attachments when the id matches the current one
    if (chatId == vm.currentUserId.value) {
        vm.searchInput.value = ""
        vm.attachments.value = emptyList()
    }
    vm.refreshMessage(this@observeChatMessage)

    vm.runWithServices {
        // The selection is built with the value 1 and is set only after refreshMessage has
        // returned.
        vm.messageSelection.value = MessageSelection(this@observeChatMessage, 1)
    }
}
