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
import codec.Base32Decoder
import codec.DecodeState
import comparators.IndexedComparator
import config.JsonFormat
import config.StoreSettings
import contracts.AuthenticatorContract
import contracts.MessagingContract
import contracts.NoticeType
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import links.parseUrl
import mappers.toChatItem
import messages.MessageItem
import messages.PeerInfo
import otp.AuthenticatorAccount
import otp.OtpCode
import otp.OtpParams
import outcomes.ActionResult
import paging.Direction
import paging.PageRequest
import requests.ApiRequest
import results.ResultKind
import results.TaskResult
import secure.SecurePreferences
import storage.SqlStore
import tasks.ScopeBlock
import tasks.SuspendBlock
import unnamed.ServiceLocator
import urls.decodeUrlPart
import viewmodels.messaging.ChatViewModel
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.pow
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toDuration

/**
 * Which fields hold what depends on the constructor. The authenticator methods use queue and
 * accounts as a user id and a SecurePreferences store, while the messaging methods use them as a
 * SqlStore and a list of chat listeners.
 */
@OptIn(ExperimentalTime::class)
class AccountRepository : BaseRepository, AuthenticatorContract, MessagingContract {

    private var session: SessionRepository? = null
    private val mutex = Mutex()

    // Holds the id of the user whose accounts are open, or the message store
    private var queue: Any? = null
    // Holds the open accounts store, or the registered chat listeners
    private var accounts: Any? = null

    constructor(app: ServiceLocator) : super(app) {
        // The id checked in getAccountsStore is never empty, so the first call always opens a
        // store.
        this.queue = ""
    }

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

    /**
     * The backup is marked dirty even when no user is signed in and nothing was removed.
     */
    suspend fun removeAccount(key: String) {
        val store = getAccountsStore()
        store?.remove(key)
        app.backupService().markDirty(storageKey())
    }

    suspend fun loadAccounts(): List<AuthenticatorAccount> {
        val store = getAccountsStore() ?: return emptyList()
        // Entries whose account comes back null are left out of the result.
        val restored = app.backupService().restore(
            storageKey(),
            block = RestoreAccountsBlock(store, this, null)
        ) as List<OtpParams>
        val result = ArrayList<AuthenticatorAccount>()
        for (params in restored) {
            val account = runCatchingTask(SuspendBlock(this, params, null, 15)) as AuthenticatorAccount?
            if (account != null) {
                result.add(account)
            }
        }
        return result
    }

    suspend fun addAccount(url: String): ActionResult? {
        // Returns null for any url parseOtpUrl rejects, before anything is stored.
        val params = parseOtpUrl(url) ?: return null
        val store = getAccountsStore()
        if (store != null) {
            // The account url is stored under its secret
            val editor = store.preferences.edit()
            // Re-adding a url with the same secret overwrites the earlier entry.
            editor.putString(params.secret, url)
            editor.commit()
        }
        app.backupService().markDirty(storageKey())
        (app.notifier() as NotificationCenter)
            .show("\u0410\u043a\u043a\u0430\u0443\u043d\u0442 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d", NoticeType.Success)
        return ActionResult(kind = ResultKind.AccountAdded)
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

    fun parseOtpUrl(url: String): OtpParams? {
        try {
            val parsed = parseUrl(url)
            val protocol = parsed.protocol
            if (protocol?.name != "otpauth") {
                throw IllegalArgumentException("Unsupported OTP url protocol")
            }
            if (parsed.host != "totp") {
                throw IllegalArgumentException("Unsupported OTP method " + parsed.host)
            }
            val secret = parsed.parameters.get("secret")
            if (secret == null || secret.length == 0) {
                throw IllegalArgumentException("Empty or missed secret in url")
            }
            val digits = parsed.parameters.get("digits")?.toInt()
            val period = parsed.parameters.get("period")?.toInt()
            val algorithm = parsed.parameters.get("algorithm")
            // The path holds "issuer:account"
            val label = parsed.pathSegments.getOrNull(1)?.let { decodeUrlPart(it) }?.split(':')
            val issuer = label?.getOrNull(0)?.let { decodeUrlPart(it) }
            val account = label?.getOrNull(1)?.let { decodeUrlPart(it) }
            val params = OtpParams(secret, digits ?: 6, issuer, account, period ?: 30, algorithm ?: "SHA1")
            // Fails for parameters no code can be generated for
            generateCode(params)
            return params
        } catch (e: Throwable) {
            return null
        }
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

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun generateCode(params: OtpParams): OtpCode {
        val algorithm = params.algorithm
        if (algorithm != "SHA1") {
            throw NotImplementedError("One-time password generation algorithm `$algorithm` not supported")
        }
        val digits = params.digits
        val timeStep = params.period.toLong()
        val timeStepUnit = TimeUnit.SECONDS
        if (digits < 0) {
            throw IllegalArgumentException("Number of code digits must be positive.")
        }
        if (timeStep < 0L) {
            throw IllegalArgumentException("Time step must have a positive value.")
        }
        // The secret is Base32 encoded
        val decoder = Base32Decoder()
        val encodedSecret: String? = params.secret
        var secretBytes: ByteArray? = encodedSecret?.toByteArray(StandardCharsets.UTF_8)
        if (secretBytes != null && secretBytes.size != 0) {
            val state = DecodeState()
            decoder.decode(secretBytes, secretBytes.size, state)
            // The second call, with length -1, runs before the decoded bytes are read out of
            // state.
            decoder.decode(secretBytes, -1, state)
            val available = state.pos
            secretBytes = ByteArray(available)
            val readPos = state.readPos
            if (available > readPos) {
                val length = minOf(if (available > readPos) available - readPos else 0, available)
                System.arraycopy(state.buffer, state.readPos, secretBytes, 0, length)
                state.readPos += length
                if (state.pos <= state.readPos) {
                    state.readPos = 0
                    state.pos = 0
                }
            }
        }
        val key = secretBytes!!
        // A zero period keeps the counter at 0, so the code never changes.
        val counter = if (timeStep == 0L) 0L
        else floor(System.currentTimeMillis().toDouble() / TimeUnit.MILLISECONDS.convert(timeStep, timeStepUnit)).toLong()
        val code: String
        // Zero digits give an empty code without computing a MAC.
        if (digits <= 0) {
            code = ""
        } else {
            val message = ByteBuffer.allocate(8).putLong(0, counter)
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(key, "RAW"))
            val hash = mac.doFinal(message.array())
            if (hash.size == 0) {
                throw NoSuchElementException("Array is empty.")
            }
            // Dynamic truncation: the low 4 bits of the last byte pick an offset of 0..15. The
            // four bytes from there form the number.
            val offset = (hash[hash.size - 1].toInt() and 0xf).toByte()
            val binary = ByteBuffer.allocate(4)
            for (i in 0 until 4) {
                binary.put(i, hash[i + offset])
            }
            // Clearing the top bit keeps the int non-negative before the modulo.
            binary.put(0, (binary.get(0).toInt() and 0x7f).toByte())
            // With 6 digits, 123456789 becomes "456789", and 42 is padded to "000042".
            code = (binary.int % 10.0.pow(digits).toInt()).toString().padStart(digits, '0')
        }
        val nextCounter = (if (timeStep != 0L)
            floor(System.currentTimeMillis().toDouble() / TimeUnit.MILLISECONDS.convert(timeStep, timeStepUnit)).toLong()
        else 0L) + 1L
        // Share of the current period that is left
        val remaining = ((nextCounter.toDouble() * TimeUnit.MILLISECONDS.convert(timeStep, timeStepUnit)).toLong() -
                1L - Clock.System.now().toEpochMilliseconds()).toFloat()
        // With a 30 s period at 95000 ms: (4 × 30000 − 1 − 95000) / 30000 ≈ 0.83.
        val progress = remaining / timeStep.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        return OtpCode(params.secret, params.issuer, params.label, code, progress)
    }

    fun storageKey(): String {
        val userId = (app.userState() as UserState).userId
        // Only "ID" is replaced, so the braces stay: user 42 gives "authenticator-accounts-{42}".
        // A null id gives "authenticator-accounts-{}".
        return "authenticator-accounts-{ID}".replace("ID", userId ?: "", false)
    }

    suspend fun loadPeer(chatId: String): PeerInfo {
        val api = app.network().api
        val peer = api.fetchChat(chatId).peer
        val name = peer?.name ?: ""
        val avatar = peer?.avatar ?: ""
        return PeerInfo(chatId, name, avatar)
    }

    suspend fun getAccountsStore(): SecurePreferences? {
        // The mutex stops concurrent callers from opening two stores for the same user.
        return mutex.withLock {
            val userId = (app.userState() as UserState).userId?.takeIf { it.length > 0 } ?: return null
            // A different signed-in user gets their own store; the old one is dropped.
            if ((queue as String) != userId) {
                val name = (app.userState() as UserState).userId + "_authenticator"
                accounts = SecurePreferences(ContextHolder.get(), name)
                queue = userId
            }
            accounts as SecurePreferences
        }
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
