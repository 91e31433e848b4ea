package messaging

import app.chat.ChatInfoModel
import app.files.model.FileItem
import messaging.network.MessagingService

/** The chat's side of the locator's messaging slot: a chat's info, and a message sent into a chat. */
interface MessagingRepository : MessagingService {

    val executor: Executor

    /**
     * Sends a message with its files; onCreate gets the message as it is kept, onMove the message as the
     * chat's hub answered it, onError the failure.
     */
    suspend fun processMessage(
        request: String?,
        referenceId: String,
        text: String?,
        mediaAttachments: List<FileItem>,
        localAttachments: List<FileItem>,
        onError: Any,
        onCreate: Any,
        onMove: Any,
    )

    fun interface Executor {
        suspend fun execute(query: ChatQuery): ChatInfoModel
    }
}
