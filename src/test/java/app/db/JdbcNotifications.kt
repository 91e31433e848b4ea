package app.db

import activities.MainActivity
import android.database.MatrixCursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.queries.NotificationQueries
import java.lang.reflect.Proxy
import java.sql.DriverManager

/**
 * The started app's notification database on sqlite-jdbc: Robolectric has no SQLite for Linux
 * arm64, so the app's own schema and queries run on it, through the two calls its driver makes
 * (compileStatement and query).
 */
object JdbcNotifications {

    /** A fresh in-memory database with the app's schema, put in the started app's place. */
    fun install(): NotificationQueries = create().also { queries ->
        NotificationsDatabase::class.java.getDeclaredField("queries").apply { isAccessible = true }
            .set(MainActivity.services.repository.getDatabase(), queries)
    }

    /** A fresh in-memory database with the app's schema, read and written through the app's own driver. */
    fun create(): NotificationQueries {
        val connection = DriverManager.getConnection("jdbc:sqlite::memory:")
        fun prepared(sql: String, args: Map<Int, Any?>) =
            connection.prepareStatement(sql).apply { args.forEach { (i, v) -> setObject(i, v) } }
        fun program(args: MutableMap<Int, Any?>, run: () -> Any?) =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, m, a ->
                when (m.name) {
                    "bindNull", "bindLong", "bindString" -> args[a[0] as Int] = a.getOrNull(1)
                    "close", "clearBindings" -> Unit
                    else -> run()
                }
            }
        val sqlite = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteDatabase::class.java)) { _, m, a ->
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
        NotificationsDatabase.Schema.create(QueryDatabase(sqlite))
        return NotificationQueries(QueryDatabase(null, sqlite, 20))
    }
}
