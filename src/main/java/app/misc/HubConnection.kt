package app.misc

import app.capture.tasks.AnimationSpecs
import app.coroutines.repo.TransportWatcher
import app.errors.AppException
import app.signalr.messages.Blocking
import app.signalr.messages.CancelInvocation
import app.signalr.messages.Close
import app.signalr.messages.CompletionError
import app.signalr.messages.CompletionResulted
import app.signalr.messages.CompletionSimple
import app.signalr.messages.HandshakeResponse
import app.signalr.messages.HubMessageBase
import app.signalr.messages.IconUpdate
import app.signalr.messages.InvocationBase
import app.signalr.messages.NegotiationError
import app.signalr.messages.NegotiationRedirect
import app.signalr.messages.NegotiationSuccess
import app.signalr.messages.NonBlocking
import app.signalr.messages.PingMessage
import app.signalr.protocol.HandshakeResponseSerializer
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonElement
import messaging2.MessageChangeType
import net.valroza.SocketSession
import org.json.JSONArray
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds

/**
 * The app's client of the chat's hub: negotiates a connection, opens the long-polling transport
 * (SocketSession), shakes hands, then sends invocations and hands the server's invocations to the
 * handlers registered with on; a blocking invocation is answered by its completion.
 */
class HubConnection(
    private val url: String,
    private val client: HttpClient,
    private val accessToken: () -> String? = { null },
) {
    val protocol = AnimationSpecs()
    val connectionState = MutableStateFlow(MessageChangeType.DISCONNECTED)
    var transport: Any? = null
    var reconnectJob: Job? = null
    var isAuthorized = true
    /** The error that stopped the connection last, if any. */
    var stopError: Throwable? = null

    private var scope: CoroutineScope? = null
    private var connectionUrl: String? = null
    private var negotiatedUrl: String? = null
    private var handshake = CompletableDeferred<HandshakeResponse>()
    private val handlers = ConcurrentHashMap<String, suspend (List<JsonElement>) -> Unit>()
    private val pending = ConcurrentHashMap<String, CompletableDeferred<JsonElement?>>()
    private val invocationIds = AtomicInteger()

    fun on(target: String, handler: suspend (List<JsonElement>) -> Unit) {
        handlers[target] = handler
    }

    suspend fun start() {
        connectionState.value = MessageChangeType.CONNECTING
        stopError = null
        try {
            val negotiation = negotiate(url)
            val session = SocketSession(client, protocol)
            transport = session
            handshake = CompletableDeferred()
            val watcher = TransportWatcher(this)
            val connectionScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            scope = connectionScope
            // Undispatched, so the event collector listens before the first poll answers.
            connectionScope.launch(start = CoroutineStart.UNDISPATCHED) { watcher.watchEvents() }
            connectionUrl = (negotiatedUrl ?: url) + "?id=" + negotiation.connectionToken
            session.connect(IconUpdate(connectionUrl!!))
            connectionScope.launch { watcher.watchConnection() }
            session.sendBody(protocol.handshake())
            awaitHandshake()
            connectionState.value = MessageChangeType.CONNECTED
        } catch (e: Throwable) {
            handleStop("Failed to start the connection", e)
            throw e
        }
    }

    /** Asks the hub for a connection; a redirect is followed to the address it names. */
    internal suspend fun negotiate(address: String): NegotiationSuccess {
        val response = client.post("$address/negotiate?negotiateVersion=1") {
            accessToken()?.let { header("Authorization", "Bearer $it") }
        }
        return when (val answer = protocol.json.decodeFromString(HandshakeResponseSerializer.instance, response.bodyAsText())) {
            is NegotiationSuccess -> answer.also { negotiatedUrl = address }
            is NegotiationRedirect -> negotiate(answer.url)
            is NegotiationError -> throw AppException(answer.error)
            else -> throw AppException("Unexpected negotiation response")
        }
    }

    suspend fun awaitHandshake() {
        val answer = withTimeout(HANDSHAKE_TIMEOUT) { handshake.await() }
        if (answer.error != null) {
            throw AppException("Handshake was rejected: ${answer.error}")
        }
    }

    /** Handles the records of one received body, in order. */
    suspend fun processAll(records: JSONArray) {
        for (index in 0 until records.length()) {
            process(records.getString(index))
        }
    }

    private suspend fun process(record: String) {
        // The first record of a connection is the handshake's answer.
        if (!handshake.isCompleted) {
            handshake.complete(protocol.readHandshake(record))
            return
        }
        when (val message = protocol.decode(record)) {
            is InvocationBase -> {
                val arguments = if (message is Blocking) message.arguments else (message as NonBlocking).arguments
                handlers[message.target]?.invoke(arguments)
                if (message is Blocking) send(this, CompletionSimple(message.invocationId))
            }
            is CompletionResulted -> pending.remove(message.invocationId)?.complete(message.result)
            is CompletionSimple -> pending.remove(message.invocationId)?.complete(null)
            is CompletionError -> pending.remove(message.invocationId)
                ?.completeExceptionally(AppException(message.error))
            is Close -> handleStop("Server closed the connection", message.error?.let { AppException(it) })
            is PingMessage, is CancelInvocation -> Unit
        }
    }

    /** Calls a hub method and waits for its completion: its result, null for none, or its error. */
    suspend fun invoke(target: String, vararg arguments: JsonElement): JsonElement? {
        val id = invocationIds.incrementAndGet().toString()
        val completion = CompletableDeferred<JsonElement?>()
        pending[id] = completion
        send(this, Blocking(target, arguments.toList(), id))
        return completion.await()
    }

    /** Calls a hub method without waiting for a completion. */
    suspend fun send(target: String, vararg arguments: JsonElement) {
        send(this, NonBlocking(target, arguments.toList()))
    }

    suspend fun sendText(text: String) {
        (transport as SocketSession).sendBody(protocol.frame(text))
    }

    /** Ends the connection locally: pending invocations fail, the transport and its watchers stop. */
    suspend fun handleStop(message: String?, error: Throwable?) {
        if (connectionState.value == MessageChangeType.DISCONNECTED && transport == null) return
        stopError = error
        connectionState.value = MessageChangeType.DISCONNECTED
        val reason = AppException(message ?: "Connection stopped")
        pending.values.forEach { it.completeExceptionally(error ?: reason) }
        pending.clear()
        handshake.completeExceptionally(error ?: reason)
        (transport as SocketSession?)?.disconnect()
        transport = null
        scope?.cancel()
        scope = null
    }

    /** Closes the connection on the server (the transport's DELETE), then locally. */
    suspend fun stop(reason: String? = null) {
        val address = connectionUrl ?: return
        try {
            client.delete(address)
        } finally {
            handleStop(reason ?: "Stopped by the client", null)
        }
    }

    companion object {
        private val HANDSHAKE_TIMEOUT = 15.seconds

        suspend fun send(connection: HubConnection, message: HubMessageBase) {
            (connection.transport as SocketSession).sendBody(connection.protocol.encode(message))
        }
    }
}
