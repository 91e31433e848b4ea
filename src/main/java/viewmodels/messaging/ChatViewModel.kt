package viewmodels.messaging

import app.aboutapp.ActionsSuspendLambda
import app.chat.AttachmentStatus
import app.chat.ChatActionLambda
import app.chat.ChatCoroutineAction
import chat.ChatEntry
import app.chat.ChatInfoModel
import app.chat.ChatMessageModel
import app.chat.ChatStartLambda
import app.chat.SendStatus
import chat.SendTextLambda
import messaging2.MessagingEvent
import events.MessagingListener
import app.files.model.FileItem
import app.forms.FormState
import app.forms.ListQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import app.messaging.MessageType
import messaging.ChatQuery
import messaging.MessagingRepository
import scopes.coroutineScopeOf
import app.sheets.ScreenStates
import app.sheets.ViewState
import app.ui.AuthManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.ui.LinkHandler
import app.ui.FilePicker
import app.api.PickerType
import models.ChatMessage
import models.LinkPreview
import service.MediaFormats
import tasks.EventTaskLambda
import unnamed.ServiceLocator
import unnamed.TimeoutDurations
import viewmodels.forms.FormSearchableViewModel
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

class ChatViewModel(val chatId: String) : FormSearchableViewModel<ChatMessageModel>(), MessagingListener {

    val inputText = createState("")
    val replyTarget = createState<ChatMessageModel?>(null)

    val enabled = createState(true)
    val busy = createState(false)
    val chatInfo = createState(ChatInfoModel(chatId))
    val attachments = createState<List<FileItem>>(emptyList())
    val sending = createState(false)

    /**
     * The combined values are ignored. Any change to chatInfo or attachments re-reads both through
     * attachmentStatus, and the flow reads false until its first emission.
     */
    val composeState = combine(chatInfo, attachments) { _, _ ->
        attachmentStatus(this) == AttachmentStatus.Ok
    }.stateIn(coroutineScopeOf(scopeOwner), SharingStarted.Eagerly, initialValue = false)

    val chatInfoState = chatInfo.asStateFlow()
    val attachmentsState = attachments.asStateFlow()
    val searchQueryState = searchQuery.asStateFlow()
    val replyTargetState = replyTarget.asStateFlow()
    val busyState = busy.asStateFlow()
    val enabledState = enabled.asStateFlow()

    /**
     * Recomputed only when items change, so edits to the query or attachments alone do not refresh
     * it.
     */
    val statusState = itemsState.map {
        computeSendStatus()
    }.stateIn(coroutineScopeOf(scopeOwner), SharingStarted.Eagerly, initialValue = false)

    var draft: String? = null

    var selectedEntry: ChatEntry? = null

    // The lambda classes are shared; the trailing number selects which action they run.
    init {
        launchIo(ChatStartLambda(this, null, 0))
    }

    override fun defaultState(): ViewState {
        return ScreenStates.loadingState
    }

    override suspend fun fetchMessages(
        locator: ServiceLocator,
        form: ListQuery
    ): FormState {
        return FormState().apply {
            val messaging = locator.messaging
            // Each call appends another chat-id pair to whatever extras the form already holds.
            form.extras = (form.extras ?: emptyList()) + ("chat-id" to chatId)
            setItems(messaging.loadHistory(form))
        }
    }

    override suspend fun onPrepare(locator: ServiceLocator) {}

    override suspend fun onStart() {
        updateVisibility()
        runWithState(ChatCoroutineAction(this, null, 1))
        runWithState(ActionsSuspendLambda(2, 3, null))
        runWithState(ChatActionLambda(this, null, 4))
        runWithState(ChatActionLambda(this, null, 3))
        // The list's own start loads the messages again, now that chatId is set: the loads that the list's init
        // launches may run before the subclass has assigned it, and would keep the history of no chat.
        super.onStart()
    }

    override suspend fun onStop() {
        super.onStop()
        runWithState(ChatCoroutineAction(this, null, 2))
    }

    val typingTimeout = 2.seconds

    /**
     * Init blocks and property initializers run in textual order, so this launch comes after the
     * first one and after typingTimeout is set.
     */
    init {
        launchIo(ChatStartLambda(this, null, 2))
    }

    suspend fun handleInput(event: MessagingEvent) {
        withContext(Dispatchers.IO, EventTaskLambda(this, event, null, 7))
    }

    override suspend fun onDestroy() {
        super.onDestroy()
        runWithState(ActionsSuspendLambda(2, 4, null))
    }

    @OptIn(ExperimentalTime::class)
    fun computeSendStatus(sending: Boolean = false): SendStatus {
        // A pending send, passed as the parameter, counts as input even when the query is blank
        // and nothing is attached.
        if (searchQuery.value.isBlank() && attachments.value.isEmpty() && !sending) {
            return SendStatus.EmptyInput
        }
        // When no reply is required, the in-flight sending flag is never consulted.
        if (!chatInfo.value.context.replyRequired) {
            return SendStatus.Ok
        }
        if (this.sending.value) {
            return SendStatus.Sending
        }
        // The newest message that is not a typing indicator decides whether a reply is still awaited.
        val lastReply = itemsState.value.lastOrNull {
            it.type != MessageType.TypingIndicator.value
        }
        // Only the user's own, non-error messages can block sending. The block holds while elapsed
        // time is strictly below replyWait and lifts at exactly replyWait.
        if (lastReply != null && lastReply.isFromMe && !lastReply.isError) {
            val diff = (Clock.System.now() - lastReply.date).compareTo(TimeoutDurations.replyWait)
            if (diff < 0) {
                return SendStatus.WaitForReply
            }
        }
        return SendStatus.Ok
    }

    suspend fun syncChat(): Boolean = withContext(Dispatchers.IO, ChatStartLambda(this, null, 7)) as Boolean

    // The list's pages are the chat's messages; what it needs besides them is prepared in onPrepare.
    override suspend fun fetchPage(serviceLocator: ServiceLocator, query: ListQuery): Any? = fetchMessages(serviceLocator, query)

    override suspend fun fetchAll(serviceLocator: ServiceLocator) = onPrepare(serviceLocator)

    /** The message being written: the list's search text. */
    val messageText: MutableStateFlow<String> get() = searchQuery
    val searchQueryState2 get() = searchQueryState

    fun updateVisibility() = updateActiveState(true)

    // The chat's lambdas run as the view model's requests.
    @JvmName("launchIoLambda")
    fun launchIo(block: suspend (Any?) -> Any): Job = launchOn(Dispatchers.IO) { block(this) }

    suspend fun runWithState(block: Any) = runWithState(null, block as suspend (ServiceLocator) -> Unit)

    suspend fun runLoadingFlow(flow: MutableStateFlow<Boolean>, block: Any) =
        runLoading(flow, null, block as suspend (ServiceLocator) -> Unit)

    suspend fun loadChatInfo(locator: ServiceLocator) = loadChatInfo(this, locator)

    suspend fun sendMessage(locator: ServiceLocator, text: String?) = sendMessage(this, locator, text)

    suspend fun removeMessage(id: String) {
        removeItemById(id)
    }

    // The chat screen's side: its messages as the bubbles draw them, and what its controls do.
    val messages: StateFlow<List<ChatMessage>> = itemsState.map { items -> items.map(::ChatMessage) }
        .stateIn(coroutineScopeOf(scopeOwner), SharingStarted.Eagerly, initialValue = emptyList())

    /** The top of the list as last scrolled: the index of its first shown message. */
    var scrollContext = 0

    fun onTextChange(text: String) {
        messageText.value = text
    }

    fun onScrollContextChanged(firstVisibleIndex: Int) {
        scrollContext = firstVisibleIndex
    }

    /** Adds files picked on the device to the message, up to the chat's limit. */
    fun attach() = launchOn(Dispatchers.IO) {
        runWithState(null) { locator ->
            val room = MAX_ITEM_CHAT_ATTACHMENT - attachments.value.size
            if (room > 0) {
                val picked = (locator.files as FilePicker).pickFiles(emptySet(), room, 10, PickerType.FILES)
                attachments.value = attachments.value + picked
            }
        }
    }

    /** Sends the input when the chat lets it go (the send status check); the input then starts anew. */
    fun send() = launchOn(Dispatchers.IO) {
        val text = messageText.value
        val sent = computeSendStatus() == SendStatus.Ok
        ChatStartLambda(this@ChatViewModel, null, 8)(null)
        if (sent && messageText.value == text) messageText.value = ""
        if (sent) attachments.value = emptyList()
    }

    /** Ends the chat: the screen's close button, where the chat shows one. */
    fun close() = launchOn(Dispatchers.IO) { runWithState(null) { it.navigation.navigateBack() } }

    /** The chat's info (its title and description) in a dialog. */
    fun info() = launchOn(Dispatchers.IO) { runWithState(ChatCoroutineAction(this@ChatViewModel, null, 0)) }

    /** A message that could not be sent goes again: it leaves the list and its text is sent anew. */
    fun retry(message: ChatMessage) = launchOn(Dispatchers.IO) {
        removeMessage(message.model.id)
        runWithState(null) { sendMessage(this@ChatViewModel, it, message.text) { emptyList() } }
    }

    fun openLink(link: LinkPreview) = launchOn(Dispatchers.IO) { runWithState(null) { (it.linkHandler as LinkHandler).openUrl(link.url) } }

    companion object {
        @JvmStatic
        fun attachmentStatus(model: ChatViewModel): AttachmentStatus {
            return if (!model.chatInfo.value.context.attachmentsEnabled) {
                AttachmentStatus.NotSupported
            } else if (model.attachments.value.size >= MAX_ITEM_CHAT_ATTACHMENT) {
                AttachmentStatus.LimitExceeded
            } else {
                AttachmentStatus.Ok
            }
        }

        const val MAX_ITEM_CHAT_ATTACHMENT = 3
        suspend fun loadChatInfo(model: ChatViewModel, locator: ServiceLocator) {
            // Throws ClassCastException when the messaging service is not a MessagingRepository.
            model.chatInfo.value = (locator.messaging as MessagingRepository).executor.execute(ChatQuery(model.chatId, 0))
            model.titleFlow.value = model.chatInfo.value.title
        }

        suspend fun sendMessage(model: ChatViewModel, locator: ServiceLocator, forward: String?) =
            sendMessage(model, locator, forward) { model.attachments.value }

        private suspend fun sendMessage(model: ChatViewModel, locator: ServiceLocator, forward: String?, files: () -> List<FileItem>) {
            val extras = forward
            val attachmentModel = files
            val isReply = model.syncChat()
            // A true sync result adds a 300 ms pause before the message goes out.
            if (isReply) {
                delay(300)
            }
            val messaging = locator.messaging as MessagingRepository
            val referenceId = model.chatId
            // Media files and other files are handed over separately.
            val mediaAttachments = attachmentModel().filter { it.extension in MediaFormats.extensions }
            val localAttachments = attachmentModel().filter { it.extension !in MediaFormats.extensions }
            messaging.processMessage(
                request = (locator.auth as AuthManager).login,
                referenceId = referenceId,
                text = extras,
                mediaAttachments = mediaAttachments,
                localAttachments = localAttachments,
                onError = SendTextLambda(1, extras, null, model),
                onCreate = ChatCoroutineAction(model, null, 7),
                onMove = ChatCoroutineAction(model, null, 8),
            )
        }
    }
}
