package viewmodels.pushNotifications

import app.api.ApiClient2
import app.common.toNotificationModel
import app.db.queries.NotificationDAO
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

/** A notification's details: the server's expanded copy and the page's labels for a stored row. */
class PushNotificationDetailsTest {

    @Test
    fun expandedCopyComesFromTheServerAndOlderRowsShowTheirDate() = runBlocking {
        val server = StubServer.start()
        server.collection("notifications").add(linkedMapOf("id" to "x1", "title" to "Коротко", "body" to "Текст",
            "expandedTitle" to "Полный заголовок", "expandedBody" to "Полный текст", "expandable" to true, "topic" to "t"))
        val http = HttpClient(OkHttp) { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } }
        val fresh = http.use { ApiClient2(it).getNotification("x1") }
        assertEquals("Полный текст", fresh.expandedBody)

        val now = System.currentTimeMillis()
        val row = NotificationDAO("x1", "Коротко", null, "Текст", null, null, null, "t", true, now, false)
        assertTrue(toNotificationModel(row).timeLabel.startsWith("Сегодня в "))
        // A row from an earlier day carries its date before the time.
        val old = toNotificationModel(row.copy(timeReceived = now - 3L * 24 * 3600 * 1000))
        assertTrue(old.timeLabel, Regex("\\d{2}\\.\\d{2}\\.\\d{4} \\d{2}:\\d{2}").matches(old.timeLabel))
    }
}
