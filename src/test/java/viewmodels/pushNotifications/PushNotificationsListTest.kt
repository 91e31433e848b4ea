package viewmodels.pushNotifications

import activities.MainActivity
import activities.StartCommand
import android.database.MatrixCursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.NotificationsDatabase
import app.db.QueryDatabase
import app.db.queries.NotificationQueries
import java.lang.reflect.Proxy
import java.sql.DriverManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The notification list shows the received notifications by topic tab, newest first; "read all"
// marks them read and a swipe deletes one from the store.
@RunWith(RobolectricTestRunner::class)
class PushNotificationsListTest {

    // Robolectric has no SQLite for Linux arm64: the app's database runs on sqlite-jdbc here,
    // through the two calls its driver makes (compileStatement and query).
    private val connection = DriverManager.getConnection("jdbc:sqlite::memory:")

    private fun prepared(sql: String, args: Map<Int, Any?>) =
        connection.prepareStatement(sql).apply { args.forEach { (i, v) -> setObject(i, v) } }

    private fun program(args: MutableMap<Int, Any?>, run: () -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, m, a ->
            when (m.name) {
                "bindNull", "bindLong", "bindString" -> args[a[0] as Int] = a.getOrNull(1)
                "close", "clearBindings" -> Unit
                else -> run()
            }
        }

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
    fun listsByTopicReadsAllAndDeletes() {
        StartCommand.launchMain()
        NotificationsDatabase.Schema.create(QueryDatabase(sqlite))
        val queries = NotificationQueries(QueryDatabase(null, sqlite, 20))
        NotificationsDatabase::class.java.getDeclaredField("queries").apply { isAccessible = true }
            .set(MainActivity.services.repository.getDatabase(), queries)
        queries.insertNotification("n1", "Заявка выполнена", null, "Пропуск готов", null, null, null, "service-desk", false, 100L, false)
        queries.insertNotification("n2", "Новое согласование", null, "Вам пришло согласование", null, null, null, "approvals", false, 200L, false)

        val vm = PushNotificationsViewModel()
        StartCommand.idle(1500)
        assertEquals(listOf("approvals", "service-desk"), vm.groupList.value.map { it.id }.sorted())
        // The first tab's topic only.
        val first = vm.groupList.value[vm.groupIndexFlow.value].id
        assertEquals(queries.getNotificationsByTopic(first).map { it.id }, vm.itemsState.value.map { it.id })

        vm.readAll()
        StartCommand.idle(1000)
        assertEquals(listOf(true, true), queries.getAllNotifications().map { it.hasBeenRead })

        vm.deleteNotification(vm.itemsState.value.first())
        StartCommand.idle(1000)
        assertEquals(1, queries.getAllNotifications().size)
    }
}
