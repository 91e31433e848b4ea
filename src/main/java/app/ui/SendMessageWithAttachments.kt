/*
 * Sends a chat message with attachments. It cancels the pending SignalR connect job and collects
 * the attachment results, then sends the request through the API. The response goes through the
 * message store's MessageSender, and the resulting ChatMessageModel is passed to onResult.
 */
package app.ui

import app.chat.ChatMessageModel
import app.mapping.toChatMessageModel
import app.messaging.SendMessageRequest
import app.ui.MessageSender
import app.tasks.ResultCombiner

internal class SendMessageWithAttachments(
    private val service: AccountRepository,
    private val photos: List<ImageSaver.Attachment>?,
    private val files: List<ImageSaver.Attachment>?,
    private val conversationId: String,
    private val text: String,
    private val metadata: Map<String, Any?>?,
    private val onResult: suspend (ChatMessageModel) -> Unit,
    private val referenceId: String,
) {
    suspend fun run() {
        (service.signalRConnection as SignalRConnection).connectJob?.cancel()

        val autoStuff = service.collectResults(photos, files)
        // Null lists count as zero. For example, 2 photos and 1 file need 3 results, otherwise it
        // throws before any message request is made.
        if (autoStuff.size != (files?.size ?: 0) + (photos?.size ?: 0)) {
            throw IllegalStateException("Some attachments failed while uploading")
        }

        val api = service.apiProvider.get().api
        val sendMsg = SendMessageRequest(conversationId, text, metadata, autoStuff)
        val toSend = api.sendMessage(sendMsg)

        val ems = service.messageStore as MessageSender
        val result = ems.execute(ResultCombiner(service, toSend, referenceId, 23))
        onResult(toChatMessageModel(result.first, result.second))
    }
}
