package app.db

import android.database.MatrixCursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.queries.NotificationQueries
import java.lang.reflect.Proxy
import java.sql.DriverManager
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

    /**
     * Robolectric ships no SQLite for Linux on arm64, so the app's own driver (QueryDatabase) runs
     * here on sqlite-jdbc, seen through the two calls it makes: compileStatement and query.
     */
    private val connection = DriverManager.getConnection("jdbc:sqlite::memory:")

    private fun program(args: MutableMap<Int, Any?>, run: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, m, a ->
            when (m.name) {
                "bindNull", "bindLong", "bindString" -> args[a[0] as Int] = a.getOrNull(1)
                "close", "clearBindings" -> Unit
                else -> run(m.name)
            }
        }

    private fun prepared(sql: String, args: Map<Int, Any?>) =
        connection.prepareStatement(sql).apply { args.forEach { (i, v) -> setObject(i, v) } }

    private val sqlite = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteDatabase::class.java)) { _, m, a ->
        val args = mutableMapOf<Int, Any?>()
        when (m.name) {
            "compileStatement" -> program(args) { prepared(a[0] as String, args).executeUpdate() }
            "query" -> {
                val query = a[0] as SupportSQLiteQuery
                query.bindTo(program(args) { null } as SupportSQLiteProgram)
                val rows = prepared(query.sql, args).executeQuery()
                val n = rows.metaData.columnCount
                MatrixCursor(Array(n) { "c$it" }).apply { while (rows.next()) addRow(Array<Any?>(n) { rows.getObject(it + 1) }) }
            }
            else -> Unit
        }
    } as SupportSQLiteDatabase

    @Test
    fun notificationsRoundTripThroughTheAppsOwnDatabase() = runBlocking {
        NotificationsDatabase.Schema.create(QueryDatabase(sqlite))
        val queries = NotificationQueries(QueryDatabase(null, sqlite, 20))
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
}
