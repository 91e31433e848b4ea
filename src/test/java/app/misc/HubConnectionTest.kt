package app.misc

import app.errors.AppException
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import messaging2.MessageChangeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The hub client against the stand-in hub: connect, a call and its completion, a live message to another client, an error, stop. */
@RunWith(RobolectricTestRunner::class)
class HubConnectionTest {

    @Test
    fun aSentTextComesBackAsTheCallsResultAndLiveToEveryClient() = runBlocking {
        val hub = StubServer.start().baseUrl() + "/messaging/hub"
        val client = HttpClient(OkHttp)
        val sender = HubConnection(hub, client)
        val listener = HubConnection(hub, client)
        val received = CompletableDeferred<JsonElement>()
        listener.on("Receive") { arguments -> received.complete(arguments[0]) }
        sender.start()
        listener.start()
        assertEquals(MessageChangeType.CONNECTED, sender.connectionState.value)

        val result = sender.invoke("SendMessage", JsonPrimitive("support"), JsonPrimitive("Привет"))!!
        assertEquals("Привет", result.jsonObject["text"]!!.jsonPrimitive.content)
        assertEquals("sent", result.jsonObject["status"]!!.jsonPrimitive.content)
        val live = withTimeout(10_000) { received.await() }.jsonObject["messages"]!!.jsonArray[0].jsonObject
        assertEquals(result.jsonObject["id"], live["id"])

        // A call the hub can't serve completes with its error; the connection stays.
        val error = assertThrows(AppException::class.java) { runBlocking { sender.invoke("NoSuchMethod") } }
        assertTrue(error.message!!.contains("Unknown hub method"))
        assertEquals(MessageChangeType.CONNECTED, sender.connectionState.value)

        sender.stop()
        listener.stop()
        assertEquals(MessageChangeType.DISCONNECTED, sender.connectionState.value)
    }
}
