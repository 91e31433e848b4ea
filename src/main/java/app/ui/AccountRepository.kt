/*
 * Keeps a signed-in user's time-based one-time-password accounts and also serves chat messages
 * over a hub connection; which role applies depends on the constructor, and so does what the queue
 * and accounts fields hold. Account urls are stored in a SecurePreferences store opened per login,
 * and the restored list is cached in app.memoryCache under storageKey(); adding or removing an
 * account drops that cache entry, so the next loadAccounts rebuilds it. generateCode produces the
 * codes, and parseOtpUrl calls it to reject urls that cannot yield one. Chat messages received
 * from the hub, sent through processMessage, or fetched as the first history page are all written
 * to the local message table by keep.
 */
package app.ui

import codec.Base32Decoder
import codec.DecodeState
import messaging.network.ContextProvider as AuthenticatorContract
import messaging.network.ResultStatus
import kotlinx.coroutines.sync.Mutex
import app.chat.ChatInfoModel
import app.chat.ChatMessageModel
import app.files.model.FileItem
import app.forms.ListQuery
import app.mapping.toChatMessageModel
import app.db.MessagesDatabase
import app.messaging.Message
import app.messaging.MessageAttachmentContainer
import app.api.FileUploadCoroutine
import app.files.model.PlatformFile
import app.misc.HubConnection
import events.MessagingListener
import form.FormSearchableRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import messaging.MessagingRepository
import messaging2.MessageChangeType
import messaging2.MessagingEvent
import viewmodels.messaging.ChatViewModel
import kotlinx.coroutines.sync.withLock
import links.parseUrl
import otp.OneTimePasswordModel
import otp.OtpParams
import dashboard2.QrDecodeResult
import secure.SecurePreferences
import tasks.SuspendBlock
import unnamed.ServiceLocator
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.floor
import kotlin.math.pow
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

@OptIn(ExperimentalTime::class)
class AccountRepository : BaseRepository, AuthenticatorContract, MessagingRepository {

    /**
     * Serializes both the store switch in getAccountsStore and the check-then-start in connect, so
     * concurrent callers cannot both see a stale state and act on it.
     */
    private val mutex = Mutex()

    // Holds the id of the user whose accounts are open, or the message store
    private var queue: Any? = null
    // Holds the open accounts store, or the registered chat listeners
    @JvmField
    var accounts: Any? = null

    constructor(app: ServiceLocator) : super(app) {
        // An empty string never matches a login that getAccountsStore accepts, because empty
        // logins return null there, so the first call always opens the store.
        this.queue = ""
    }

    // The chat's hub (the messaging constructor): its "Receive" messages go to the chats that listen.
    var hub: HubConnection? = null

    constructor(app: ServiceLocator, hub: HubConnection) : super(app) {
        this.hub = hub
        this.accounts = ArrayList<MessagingListener>()
        // arguments[0] must be an object holding a "messages" array. Each message is kept before
        // any listener is told, so a listener that reads the table already finds it.
        hub.on("Receive") { arguments ->
            val messages = hub.protocol.json.decodeFromJsonElement(
                ListSerializer(Message.serializer()), arguments[0].jsonObject["messages"]!!
            )
            messages.forEach { keep(it) }
            // Iterates over a copy, so listeners added or removed during dispatch do not disturb
            // the loop.
            for (listener in (accounts as ArrayList<*>).toList()) {
                (listener as ChatViewModel).handleInput(MessagingEvent(messages))
            }
        }
    }

    private val chatApi get() = app.api.notificationRequest

    /**
     * The title falls back to the chat's name, and the description falls back to an empty string.
     */
    override val executor = MessagingRepository.Executor { query ->
        val chat = chatApi.getChat(query.chatId)
        ChatInfoModel(chat.id, chat.info?.title ?: chat.name, chat.info?.description ?: "")
    }

    /**
     * Blocks the calling thread until the page is fetched. A missing "chat-id" extra becomes an
     * empty chat id.
     */
    override fun loadHistory(query: ListQuery): List<Any> = runBlocking {
        val chatId = query.getExtra("chat-id") as String? ?: ""
        val login = (app.auth as AuthManager).login
        val page = runCatching {
            chatApi.fetchMessages(
                FormSearchableRequest(offset = query.offset, limit = query.limit, parameters = mapOf("chat-id" to chatId))
            ).items
        }
        // The first page is the chat's latest messages: those fetched are kept, and the kept ones are shown. A page
        // the server refuses fails as before, so what the chat holds (a message that failed) stays.
        val messages = if (query.offset == 0 && page.isSuccess) {
            page.getOrNull()?.forEach { keep(it) }
            // Reads back at most limit rows for the chat. Each row's metadata is the JSON that
            // keep wrote, so decoding it restores the full Message.
            messageStore.fetchMessages(chatId, query.limit.toLong()).map { row ->
                hub!!.protocol.json.decodeFromString(Message.serializer(), row.messageMetadata!!)
            }
        } else page.getOrThrow()
        // Every message is mapped as an Add, using the current login.
        messages.map { toChatMessageModel(it, MessageChangeType.Add, login) }
    }

    // The chat's messages kept on the device (the message table), in memory as DatabaseConfig.messagesConfig has it.
    val messageStore by lazy { MessagesDatabase(AppContext.context).queries }

    /** Keeps [message] in the message table (a message of the same id is updated); its metadata is the message. */
    private fun keep(message: Message) {
        // The id fills both of the first two columns. A missing date is stored as 0 and a missing
        // status as "sent".
        messageStore.saveMessage(
            message.id, message.id, message.chatId, message.date?.toEpochMilliseconds() ?: 0L, message.from?.login,
            message.to?.login, message.text, message.type?.value, message.status?.value ?: "sent",
            hub!!.protocol.json.encodeToString(Message.serializer(), message), message.deliveryTag,
        )
    }

    /** Starts the chat's hub once; later calls find it connected. */
    suspend fun connect(): HubConnection = mutex.withLock {
        // Requires the hub constructor, since without a hub this throws.
        val hub = hub!!
        // Only a DISCONNECTED hub is started; the hub is returned as it is in any other state.
        if (hub.connectionState.value == MessageChangeType.DISCONNECTED) hub.start()
        hub
    }

    // The text goes through the hub, which answers with the message as kept (and sends it live to every
    // chat that listens); the request is the sender's login.
    override suspend fun processMessage(
        request: String?,
        referenceId: String,
        text: String?,
        mediaAttachments: List<FileItem>,
        localAttachments: List<FileItem>,
        onError: Any,
        onCreate: Any,
        onMove: Any,
    ) {
        try {
            val hub = connect()
            // The files go up first (media as images, the others as files); the message names them.
            val uploads = mediaAttachments.map { MessageAttachmentContainer(image = FileUploadCoroutine(chatApi, it as PlatformFile).uploadImage()) } +
                localAttachments.map { MessageAttachmentContainer(file = FileUploadCoroutine(chatApi, it as PlatformFile).uploadFile()) }
            // A container with neither an image nor a file means that upload returned nothing.
            // Throwing here sends the error to onError and leaves the message unsent.
            if (uploads.any { it.image == null && it.file == null }) throw IllegalStateException("Some attachments failed while uploading")
            // The hub receives the reference id, the text, the request (sender login) and the
            // uploaded attachment list, in that order.
            val answer = hub.invoke("SendMessage", JsonPrimitive(referenceId), JsonPrimitive(text), JsonPrimitive(request),
                hub.protocol.json.encodeToJsonElement(ListSerializer(MessageAttachmentContainer.serializer()), uploads))
            // The answer must be non-null. The decoded message is kept, then passed to onMove as
            // an Update.
            val message = hub.protocol.json.decodeFromJsonElement(Message.serializer(), answer!!)
            keep(message)
            (onMove as suspend (ChatMessageModel) -> Unit)(toChatMessageModel(message, MessageChangeType.Update, request))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it propagates as coroutine cancellation instead of
            // reaching onError.
            throw e
        } catch (e: Throwable) {
            (onError as suspend (Throwable) -> Unit)(e)
        }
    }

    /**
     * key is the secret that addAccount stored the url under. With no login there is no store, and
     * only the cache entry is dropped.
     */
    suspend fun removeAccount(key: String) {
        val store = getAccountsStore()
        store?.remove(key)
        app.memoryCache.removeFromAll(storageKey())
    }

    /**
     * On a cache miss the list is restored by RestoreAccountsBlock. Each entry is then turned into
     * a model through runCatchingTask, and entries that yield null are skipped.
     */
    suspend fun loadAccounts(): List<OneTimePasswordModel> {
        val store = getAccountsStore() ?: return emptyList()
        val restored = app.memoryCache.get(
            storageKey(),
            loader = RestoreAccountsBlock(store, this, null)
        ) as List<OtpParams>
        val result = ArrayList<OneTimePasswordModel>()
        for (params in restored) {
            val account = runCatchingTask(SuspendBlock(this, params, null, 15)) as OneTimePasswordModel?
            if (account != null) {
                result.add(account)
            }
        }
        return result
    }

    /**
     * Returns null if the url does not parse or no one is signed in. A url with the same secret
     * replaces the earlier entry.
     */
    suspend fun addAccount(url: String): QrDecodeResult? {
        val params = parseOtpUrl(url) ?: return null
        val store = getAccountsStore() ?: return null
        // The account url is stored under its secret
        val editor = store.preferences.edit()
        editor.putString(params.secret, url)
        // commit writes synchronously, so the write is done before the cache entry is dropped.
        editor.commit()
        app.memoryCache.removeFromAll(storageKey())
        app.dialog
            .showMessage("\u0410\u043a\u043a\u0430\u0443\u043d\u0442 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d", ResultStatus.Success)
        return QrDecodeResult()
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
            // The path holds "issuer:account", already decoded by the url parser
            val label = parsed.pathSegments.getOrNull(1)?.split(':')
            val issuer = label?.getOrNull(0)
            val account = label?.getOrNull(1)
            val params = OtpParams(secret, digits ?: 6, issuer, account, period ?: 30, algorithm ?: "SHA1")
            // Fails for parameters no code can be generated for
            generateCode(params)
            return params
        } catch (e: Throwable) {
            return null
        }
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun generateCode(params: OtpParams): OneTimePasswordModel {
        val algorithm = params.algorithm
        if (algorithm != "SHA1") {
            throw NotImplementedError("One-time password generation algorithm `$algorithm` not supported")
        }
        val digits = params.digits
        val timeStep = params.period.toLong()
        val timeStepUnit = TimeUnit.SECONDS
        // Zero digits is allowed and gives an empty code. A zero time step fixes the counter at 0.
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
            // Both calls share one state; the decoded bytes collect in state.buffer between
            // readPos and pos and are copied out below.
            decoder.decode(secretBytes, secretBytes.size, state)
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
        // An empty secret skips decoding and reaches SecretKeySpec as an empty key, which
        // SecretKeySpec rejects with an exception.
        val key = secretBytes!!
        val counter = if (timeStep == 0L) 0L
        else floor(System.currentTimeMillis().toDouble() / TimeUnit.MILLISECONDS.convert(timeStep, timeStepUnit)).toLong()
        val code: String
        if (digits <= 0) {
            code = ""
        } else {
            // The counter is written as 8 big-endian bytes, which is ByteBuffer's default byte
            // order.
            val message = ByteBuffer.allocate(8).putLong(0, counter)
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(key, "RAW"))
            val hash = mac.doFinal(message.array())
            if (hash.size == 0) {
                throw NoSuchElementException("Array is empty.")
            }
            // The low 4 bits of the last hash byte choose an offset from 0 to 15. A SHA1 hash has
            // 20 bytes, so reading 4 bytes from that offset stays within it.
            val offset = (hash[hash.size - 1].toInt() and 0xf).toByte()
            val binary = ByteBuffer.allocate(4)
            for (i in 0 until 4) {
                binary.put(i, hash[i + offset])
            }
            // Clearing the top bit makes the 4-byte value read as a non-negative int.
            binary.put(0, (binary.get(0).toInt() and 0x7f).toByte())
            // For example, 0x1234ABCD is 305441741, which gives "441741" for 6 digits; a value of
            // 12345 pads to "012345".
            code = (binary.int % 10.0.pow(digits).toInt()).toString().padStart(digits, '0')
        }
        // The counter is recomputed from the clock and advanced by one, marking where the next
        // period starts.
        val nextCounter = (if (timeStep != 0L)
            floor(System.currentTimeMillis().toDouble() / TimeUnit.MILLISECONDS.convert(timeStep, timeStepUnit)).toLong()
        else 0L) + 1L
        // Share of the current period that is left
        val remaining = ((nextCounter.toDouble() * TimeUnit.MILLISECONDS.convert(timeStep, timeStepUnit)).toLong() -
                1L - Clock.System.now().toEpochMilliseconds()).toFloat()
        // For example, with a 30-second period at 1,000,000 ms the next period starts at 1,020,000
        // ms, so 19,999 ms remain and progress is about 0.67.
        val progress = remaining / timeStep.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        return OneTimePasswordModel(params.secret, params.issuer, params.label, code, progress)
    }

    /**
     * Builds the per-login cache key; for example, login alice gives
     * "authenticator-accounts-{alice}".
     */
    fun storageKey(): String {
        val userId = (app.auth as AuthManager).login
        return "authenticator-accounts-{ID}".replace("ID", userId ?: "", false)
    }

    /**
     * Returns null when there is no login or the login is empty.
     */
    suspend fun getAccountsStore(): SecurePreferences? {
        return mutex.withLock {
            val userId = (app.auth as AuthManager).login?.takeIf { it.length > 0 } ?: return null
            // queue remembers whose store is open. A change of login opens that user's own store,
            // named login + "_authenticator".
            if ((queue as String) != userId) {
                val name = (app.auth as AuthManager).login + "_authenticator"
                accounts = SecurePreferences(AppContext.get(), name)
                queue = userId
            }
            accounts as SecurePreferences
        }
    }

}
