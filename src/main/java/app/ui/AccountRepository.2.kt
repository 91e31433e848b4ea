// Moved out of app/ui/AccountRepository.kt unchanged, so that the authenticator's repository compiles: these
// are the class's chat members (its messaging constructor and the message store's jobs), which rest on the
// chat's classes that no file holds yet (SqlStore, MessageRow, ChatViewModel, the messages' queries and blocks,
// ...). Not in the build; fold them back into the class once the chat's classes are built.
package app.ui

import adapters.StoreAdapter
import androidx.navigation.internal.i_2
import api.Attachment
import api.FilePayload
import api.ImagePayload
import app.messaging.MessageStatus
import api.MessagesEvent
import api.Participant
import api.RemoteMessage
import blocks.AsyncBlock
import blocks.TransactionBlock
import chat.ChangeType
import chat.MessageListener
import chat.MessagePayload
import chat.MessagesUpdate
import chat.ReadReceipts
import comparators.IndexedComparator
import config.JsonFormat
import config.StoreSettings
import contracts.MessagingContract
import database.ChatReadState
import app.db.queries.MessageQueries
import database.MessageRow
import database.RowMapper
import database.UpsertMessageQuery
import files.ImageSize
import files.LocalFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.supervisorScope
import mappers.toChatItem
import messages.MessageItem
import messages.PeerInfo
import paging.Direction
import paging.PageRequest
import requests.ApiRequest
import results.TaskResult
import storage.SqlStore
import tasks.ScopeBlock
import viewmodels.messaging.ChatViewModel
import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import unnamed.ServiceLocator
import kotlin.time.Clock
import kotlinx.coroutines.sync.withLock
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
class AccountRepository : BaseRepository, MessagingContract {

    private var session: SessionRepository? = null
    constructor(app: ServiceLocator, session: SessionRepository) : super(app) {
        this.session = session
        // Messaging mode, which needs the session for scheduleSync.
        this.queue = SqlStore(
            app,
            StoreSettings.messages,
            StoreAdapter(28),
            StoreAdapter(29)
        )
        this.accounts = ArrayList<MessageListener>()
    }

    suspend fun handleMessagesEvent(event: MessagesEvent) {
        // Each row keeps the message's own id and status, so a repeated event upserts the same
        // rows.
        val rows = event.messages.map { message -> toMessageRow(message, message.id, message.status) }
        val grouped = event.messages.groupBy { message -> message.chatId }
        // One read state per chat, taken from the first message of that chat in the event.
        val readStates = grouped.map { entry ->
            val message = entry.value.first()
            val chatId = message.chatId
            val remoteId = message.id
            val receipts = ReadReceipts(message.receipts)
            val receiptsJson = JsonFormat.json.encodeToString(ReadReceipts.serializer(), receipts)
            ChatReadState(chatId, remoteId, receiptsJson)
        }
        // Typing rows are never written to the store; they only go to listeners.
        val regular = rows.filter { row -> row.type != "typing" }
        val typing = rows.filter { row -> row.type == "typing" }
        val changes = (queue as SqlStore).execute(
            TransactionBlock(this, readStates, regular, 22)
        ) as List<Pair<MessageRow, ChangeType>>
        val items = changes.map { change -> toChatItem(change.first, change.second) }
        val typingItems = typing.map { row -> toChatItem(row, ChangeType.Add) }
        // Each listener gets only its own chat's items, and is not called when there are none.
        for (listener in accounts as ArrayList<MessageListener>) {
            val chatItems = items
                .filter { item -> item.chatId == (listener as ChatViewModel).chatId }
                .takeIf { it.isNotEmpty() }
            if (chatItems != null) {
                (listener as ChatViewModel).onMessagesChanged(MessagesUpdate(chatItems))
            }
            val chatTyping = typingItems
                .filter { item -> item.chatId == (listener as ChatViewModel).chatId }
                .takeIf { it.isNotEmpty() }
            if (chatTyping != null) {
                (listener as ChatViewModel).onMessagesChanged(MessagesUpdate(chatTyping.take(1)))
            }
        }
    }

    suspend fun prepareAttachments(images: List<LocalFile>?, files: List<LocalFile>?): List<Attachment> {
        val results = ArrayList<Pair<Int, Attachment>>()
        // supervisorScope keeps one failing child from cancelling the others.
        supervisorScope(ScopeBlock(images, files, this, results, null, 13))
        // Results carry their input index, so the output order doesn't depend on completion order.
        return results.sortedWith(IndexedComparator(7)).map { result -> result.second }
    }

    suspend fun buildOutgoingMessage(
        localId: String,
        chatId: String,
        text: String?,
        images: List<LocalFile>?,
        files: List<LocalFile>?
    ): MessageRow {
        val senderAddress = (app.userState() as UserState).userId + "@user"
        val remoteId = app.deviceInfo().id()
        val date = Clock.System.now().toEpochMilliseconds()
        val deviceId = app.deviceInfo().id()
        val sender = Participant(senderAddress, (app.userState() as UserState).userId)
        val recipient = Participant(chatId)
        val imageAttachments = images?.map { image ->
            // Filled in by the task with the image dimensions
            val size = Ref.ObjectRef<ImageSize?>()
            runTask(null, AsyncBlock(size, this, image, null, 26, false))
            val width = size.element?.width
            val height = size.element?.height
            Attachment(ImagePayload(image.path, image.type, image.size, image.name, width, height))
        }
        val withImages = (imageAttachments ?: emptyList()) + emptyList<Attachment>()
        val fileAttachments = files?.map { file ->
            Attachment(file = FilePayload(file.path, file.type, file.size, file.name))
        }
        // Files come before images in the attachment list.
        val attachments = (fileAttachments ?: emptyList()) + withImages
        val payload = MessagePayload(sender, recipient, attachments, null)
        val payloadJson = JsonFormat.json.encodeToString(MessagePayload.serializer(), payload)
        return MessageRow(
            localId,
            remoteId,
            chatId,
            date,
            senderAddress,
            chatId,
            text,
            "message",
            "queued",
            payloadJson,
            deviceId
        )
    }

    suspend fun deleteMessage(id: String) {
        // Only the first listener for the row's chat is told about the delete.
        val row = (queue as SqlStore).execute(i_2(id, 29)) as MessageRow
        val listener = (accounts as ArrayList<MessageListener>)
            .firstOrNull { (it as ChatViewModel).chatId == row.chatId } ?: return
        (listener as ChatViewModel).onMessagesChanged(
            MessagesUpdate(listOf(toChatItem(row, ChangeType.Delete)))
        )
    }

    suspend fun loadMessages(request: PageRequest): List<MessageItem> {
        val chatId = request.get("chat-id") as String? ?: ""
        val anchor = request.get("anchor-date") as Instant?
        val anchorMillis = anchor?.toEpochMilliseconds()
            ?: (Clock.System.now().toEpochMilliseconds() - 86400000)
        val cached = (queue as SqlStore).execute(
            LoadMessagesBlock(request, chatId, anchorMillis)
        ) as List<MessageItem>
        // The network is asked only when paging up and the cache holds fewer rows than the limit.
        // Fetched items are returned without being stored here.
        if (cached.size >= request.limit || request.direction != Direction.Up) {
            return cached
        }
        val api = app.network().api
        val query = mapOf("chat-id" to chatId, "anchor-date" to (anchor?.toString() ?: ""))
        val page = api.fetchMessages(ApiRequest(parameters = query))
        return page.items.map { message -> toChatItem(toMessageRow(message, message.id, null), ChangeType.Add) }
    }

    suspend fun loadPeer(chatId: String): PeerInfo {
        val api = app.network().api
        val peer = api.fetchChat(chatId).peer
        val name = peer?.name ?: ""
        val avatar = peer?.avatar ?: ""
        return PeerInfo(chatId, name, avatar)
    }

    fun scheduleSync() {
        val session = session!!
        val block = LaunchBlock(this, null, 2)
        // NonCancellable keeps the sync running when the caller's scope is cancelled.
        session.launchTask(Dispatchers.IO + NonCancellable, LaunchBlock(session, block, null, 8))
    }

    suspend fun retryMessage(
        id: String,
        onAdded: suspend (MessageItem) -> Unit,
        onUpdated: suspend (MessageItem) -> Unit,
        onFinished: suspend (MessageItem) -> Unit
    ) {
        val row = (queue as SqlStore).execute(i_2(id, 28)) as MessageRow
        // Only failed messages are resent; for other statuses this does nothing.
        if (row.status == "failed") {
            val payloadJson = row.payload
            // A payload that fails to parse is resent without attachments.
            val payload = if (payloadJson != null) {
                try {
                    JsonFormat.json.decodeFromString(MessagePayload.serializer(), payloadJson)
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            }
            val localId = row.id
            val chatId = row.chatId
            val text = row.text ?: ""
            val images = payload?.attachments?.mapNotNull { attachment ->
                val image = attachment.image
                if (image != null) LocalFile(image.size, image.path ?: "", image.type) else null
            }
            val files = payload?.attachments?.mapNotNull { attachment ->
                val file = attachment.file
                if (file != null) LocalFile(file.size, file.path ?: "", file.type) else null
            }
            // The same local id is reused, so the stored row is replaced instead of a second one
            // being added.
            sendMessage(localId, chatId, text, images, files, onAdded, onUpdated, onFinished)
        }
    }

    fun upsertMessage(queries: MessageQueries, row: MessageRow): Pair<MessageRow, ChangeType> {
        val deviceId = app.deviceInfo().id()
        val saved = UpsertMessageQuery(
            queries,
            row.id,
            row.remoteId,
            row.chatId,
            row.date,
            row.sender,
            row.recipient,
            row.text,
            row.type,
            row.status,
            row.payload,
            deviceId,
            RowMapper(4)
        ).executeAsOne() as MessageRow
        // Add when the saved row carries this device's id, otherwise Update.
        val change = if (saved.deviceId == deviceId) ChangeType.Add else ChangeType.Update
        return Pair(saved, change)
    }

    suspend fun sendMessage(
        localId: String,
        chatId: String,
        text: String,
        images: List<LocalFile>?,
        files: List<LocalFile>?,
        onAdded: suspend (MessageItem) -> Unit,
        onUpdated: suspend (MessageItem) -> Unit,
        onFinished: suspend (MessageItem) -> Unit
    ) {
        val trimmed = text.trim()
        // Text that is blank after trimming is stored as null.
        val row = buildOutgoingMessage(localId, chatId, if (trimmed.length <= 0) null else trimmed, images, files)
        val saved = (queue as SqlStore).execute(TransactionBlock(this, row, chatId, 21)) as Map<*, *>
        // The row is saved and shown before the network send starts. onFinished runs only once the
        // send task completes.
        onAdded(toChatItem(row, ChangeType.Add))
        val result = runTask(
            null,
            SendMessageBlock(this, images, files, chatId, text, saved, onUpdated, localId, null)
        ) as TaskResult
        result.onComplete(AsyncBlock(onFinished, this, localId, null, 27, false))
    }

    fun toMessageRow(message: RemoteMessage, id: String, status: MessageStatus?): MessageRow {
        val remoteId = message.id
        val recipient = message.recipient
        val sender = message.sender
        val chatId = message.chatId
        // A missing date falls back to now, and a missing status to Sent. The device id is always
        // this device's.
        val date = (message.date ?: Clock.System.now()).toEpochMilliseconds()
        val senderId = sender?.id
        val recipientId = recipient?.id
        val text = message.text
        val type = message.type?.value
        val statusValue = (status ?: MessageStatus.Sent).value
        val deviceId = app.deviceInfo().id()
        val payload = MessagePayload(sender, recipient, message.attachments, message.extra)
        val payloadJson = JsonFormat.json.encodeToString(MessagePayload.serializer(), payload)
        return MessageRow(
            id,
            remoteId,
            chatId,
            date,
            senderId,
            recipientId,
            text,
            type,
            statusValue,
            payloadJson,
            deviceId
        )
    }
}
