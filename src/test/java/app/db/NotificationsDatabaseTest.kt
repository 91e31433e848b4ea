package app.db

import app.value.DatabaseSchema
import app.value.Migration
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import notifications.NotificationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsDatabaseTest {

    @Test
    fun notificationsRoundTripThroughTheAppsOwnDatabase() = runBlocking {
        val queries = JdbcNotifications.create()
        queries.insertNotification("1", "Old", null, "body 1", null, null, null, "news", true, 100L, true)
        queries.insertNotification("2", "New", "Exp", "body 2", null, "https://x", "Open", "alerts", false, 200L, false)
        // Newest first; booleans and nulls come back as stored; a topic filters; an unknown id reads null.
        val all = queries.getAllNotifications()
        assertEquals(listOf("2", "1"), all.map { it.id })
        assertEquals(Triple("Exp", "Open", false), Triple(all[0].expandedTitle, all[0].actionButtonText, all[0].expandable))
        assertEquals(listOf("1"), queries.getNotificationsByTopic("news").map { it.id })
        assertEquals(setOf("news", "alerts"), queries.getAllTopics().toSet())
        assertNull(queries.getNotification("missing"))

        // A watcher sees the stored list, then the list after a change.
        val seen = async { queries.observeAll().take(2).toList() }
        yield()
        val updated = queries.updateNotification(NotificationResponse(title = "Fresh"), queries.getNotification("1")!!)!!
        // The fresh title replaces the stored one; the body, topic, time and read flag stay; REPLACE keeps one row.
        assertEquals(listOf("Fresh", "body 1", "news"), listOf(updated.title, updated.body, updated.topic))
        assertEquals(100L to true, updated.timeReceived to updated.hasBeenRead)
        assertEquals(listOf(listOf("New", "Old"), listOf("New", "Fresh")), withTimeout(5_000) { seen.await() }.map { list -> list.map { it.title } })
    }

    @Test
    fun theOpenHelperIsAskedForTheSchemasVersion() {
        // A schema past version 1: the helper stores its version, so an older file is migrated on open.
        val schema = object : DatabaseSchema {
            override val version: Long = 2
            override fun create(driver: QueryDatabase) {}
            override fun migrate(driver: QueryDatabase, vararg migrations: Migration) {}
        }
        assertEquals(2, SchemaCallback(schema).version)
        assertEquals(1, SchemaCallback(NotificationsDatabase.Schema).version)
    }
}
