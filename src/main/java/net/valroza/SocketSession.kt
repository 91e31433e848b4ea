package net.valroza

import app.capture.tasks.AnimationSpecs
import app.signalr.messages.IconUpdate
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

class SocketSession (
    private val client: HttpClient,
    private val serializer: AnimationSpecs
) {

    /**
     * Parent of every scope built in connect; a failing child does not cancel its siblings.
     */
    private val job = SupervisorJob()
    private val mutex = Mutex()

    private val events = MutableSharedFlow<JSONArray>()

    private val connected = MutableStateFlow(false)
    val eventFlow = events.asSharedFlow()
    val connectedFlow = connected.asStateFlow()

    /**
     * Set only by connect; sendBody before any connect throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var negotiation: IconUpdate
    private lateinit var scope: CoroutineScope

    companion object {
        private val TIMEOUT = 60.seconds
    }

    suspend fun connect(update: IconUpdate) {
        mutex.withLock {

            negotiation = update

            // cancelChildren keeps the job active, so the new scope reuses it after earlier work
            // stops.
            job.cancelChildren()

            scope = CoroutineScope(
                job + Dispatchers.IO
            )

            scope.launch {
                // The long-polling receive loop: each poll waits for the server's next records; No
                // Content means the server closed the connection.
                connected.value = true
                try {
                    while (true) {
                        val response = client.get(buildUrl())
                        if (response.status == HttpStatusCode.NoContent || !response.status.isSuccess()) break
                        val records = serializer.records(response.bodyAsText())
                        if (records.isNotEmpty()) events.emit(JSONArray(records))
                    }
                } finally {
                    connected.value = false
                }
            }
        }
    }

    suspend fun disconnect() = mutex.withLock {
        connected.value = false
        job.cancelChildren()
    }

    suspend fun sendBody(body: ByteArray) {

        client.post {

            method = HttpMethod.Post

            url(negotiation.url)

            setBody(body)
        }
    }

    @OptIn(ExperimentalTime::class)
    private fun buildUrl(): String {

        return buildString {

            append(negotiation.url)

            // '&' requires negotiation.url to already hold a query string; the timestamp makes
            // each URL distinct.
            append("&_=")

            append(Clock.System.now().toEpochMilliseconds())
        }
    }

}
