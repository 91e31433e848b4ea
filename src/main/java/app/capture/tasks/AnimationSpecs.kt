package app.capture.tasks

import app.signalr.messages.HandshakeRequest
import app.signalr.messages.HandshakeResponse
import app.signalr.messages.HubMessageBase
import app.signalr.protocol.HubMessageSerializer
import kotlinx.serialization.json.Json

/**
 * The hub's JSON protocol as the socket session speaks it: each message is one JSON text closed by
 * the record separator (0x1E), and a body may carry several records.
 */
class AnimationSpecs {
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /** One record: the text with its separator. */
    fun frame(text: String): ByteArray = (text + RECORD_SEPARATOR).toByteArray(Charsets.UTF_8)

    /**
     * The records of a received body, without separators. A body whose last record is not closed is
     * incomplete, and is refused.
     */
    fun records(body: String): List<String> {
        if (body.isEmpty()) return emptyList()
        if (!body.endsWith(RECORD_SEPARATOR)) {
            throw IllegalStateException("Message is incomplete")
        }
        return body.split(RECORD_SEPARATOR).dropLast(1)
    }

    fun handshake(protocol: String = "json", version: Int = 1): ByteArray =
        frame(json.encodeToString(HandshakeRequest.serializer(), HandshakeRequest(protocol, version)))

    fun readHandshake(record: String): HandshakeResponse =
        json.decodeFromString(HandshakeResponse.serializer(), record)

    fun encode(message: HubMessageBase): ByteArray =
        frame(json.encodeToString(HubMessageSerializer.instance, message))

    fun decode(record: String): HubMessageBase =
        json.decodeFromString(HubMessageSerializer.instance, record)

    companion object {
        const val RECORD_SEPARATOR = "\u001e"
    }
}
