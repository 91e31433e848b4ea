package app.signalr

import app.capture.tasks.AnimationSpecs
import app.errors.AppException
import app.signalr.messages.Blocking
import app.signalr.messages.Close
import app.signalr.messages.CompletionError
import app.signalr.messages.CompletionResulted
import app.signalr.messages.CompletionSimple
import app.signalr.messages.NegotiationError
import app.signalr.messages.NegotiationRedirect
import app.signalr.messages.NegotiationSuccess
import app.signalr.messages.NonBlocking
import app.signalr.messages.PingMessage
import app.signalr.protocol.HandshakeResponseSerializer
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The hub protocol's rules: the handshake, record framing, messages told apart by type, completions and errors. */
class HubProtocolTest {
    private val protocol = AnimationSpecs()
    private val rs = AnimationSpecs.RECORD_SEPARATOR

    @Test
    fun handshakeIsOneRecordAndAnEmptyAnswerAcceptsIt() {
        assertEquals("{\"protocol\":\"json\",\"version\":1}$rs", String(protocol.handshake()))
        assertNull(protocol.readHandshake("{}").error)
        assertEquals("Requested protocol 'x' is not available.",
            protocol.readHandshake("{\"error\":\"Requested protocol 'x' is not available.\"}").error)
    }

    @Test
    fun aBodySplitsIntoItsRecordsAndAnUnclosedRecordIsRefused() {
        assertEquals(listOf("{}", "{\"type\":6}"), protocol.records("{}$rs{\"type\":6}$rs"))
        assertEquals(emptyList<String>(), protocol.records(""))
        assertThrows(IllegalStateException::class.java) { protocol.records("{}$rs{\"type\":6}") }
    }

    @Test
    fun invocationsAreBlockingOnlyWithAnInvocationIdAndKeepTheirType() {
        val blocking = protocol.decode("{\"type\":1,\"target\":\"Receive\",\"arguments\":[1],\"invocationId\":\"7\"}")
        assertEquals(Blocking("Receive", listOf(JsonPrimitive(1)), "7"), blocking)
        assertTrue(protocol.decode("{\"type\":1,\"target\":\"Receive\",\"arguments\":[],\"invocationId\":null}") is NonBlocking)
        val sent = String(protocol.encode(NonBlocking("SendMessage", listOf(JsonPrimitive("hi")))))
        assertEquals("{\"target\":\"SendMessage\",\"arguments\":[\"hi\"],\"type\":1}$rs", sent)
    }

    @Test
    fun aCompletionCarriesAResultAnErrorOrNothing() {
        assertEquals(CompletionResulted("1", JsonPrimitive(42)), protocol.decode("{\"type\":3,\"invocationId\":\"1\",\"result\":42}"))
        assertEquals(CompletionError("2", "boom"), protocol.decode("{\"type\":3,\"invocationId\":\"2\",\"error\":\"boom\"}"))
        assertEquals(CompletionSimple("3"), protocol.decode("{\"type\":3,\"invocationId\":\"3\",\"result\":null}"))
        assertEquals(PingMessage(6), protocol.decode("{\"type\":6}"))
        assertEquals(Close(false, "bye"), protocol.decode("{\"type\":7,\"error\":\"bye\"}"))
        assertThrows(IllegalStateException::class.java) { protocol.decode("{\"type\":2,\"invocationId\":\"1\"}") }
    }

    @Test
    fun negotiationAnswersAreToldApartByTheirKeys() {
        val read = { text: String -> protocol.json.decodeFromString(HandshakeResponseSerializer.instance, text) }
        assertEquals(NegotiationSuccess("t", "c", 1), read("{\"connectionToken\":\"t\",\"connectionId\":\"c\",\"negotiateVersion\":1}"))
        assertEquals(NegotiationRedirect("http://x/hub", null), read("{\"url\":\"http://x/hub\"}"))
        assertEquals(NegotiationError("no"), read("{\"error\":\"no\",\"url\":\"http://x\"}"))
        assertThrows(AppException::class.java) { read("{\"ProtocolVersion\":\"1.5\"}") }
    }
}
