package ru.telvolin.analytics.sdk2

import android.database.MatrixCursor
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.lang.reflect.Proxy
import java.sql.Connection
import java.sql.DriverManager
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk2.persistence.AnalyticsDatabase

@RunWith(RobolectricTestRunner::class)
class AnalyticsDatabaseTest {

    /**
     * Robolectric ships no SQLite for Linux on arm64, so Room opens the SDK's database here on
     * sqlite-jdbc, through the SupportSQLite calls it makes.
     */
    private val connection: Connection = DriverManager.getConnection("jdbc:sqlite::memory:")

    private fun run(sql: String, args: Map<Int, Any?>, query: Boolean): Any? = lock.withLock {
        connection.prepareStatement(sql).use { statement ->
            args.forEach { (i, v) -> statement.setObject(i, v) }
            if (!query) return statement.executeUpdate().toLong().let { if (sql.trimStart().startsWith("INSERT", true)) lastId() else it }
            if (!statement.execute()) return MatrixCursor(arrayOf<String>())
            val rows = statement.resultSet
            val n = rows.metaData.columnCount
            MatrixCursor(Array(n) { rows.metaData.getColumnLabel(it + 1) }).apply {
                while (rows.next()) addRow(Array<Any?>(n) { rows.getObject(it + 1) })
            }
        }
    }

    private fun lastId() = connection.createStatement().use { it.executeQuery("SELECT last_insert_rowid()").getLong(1) }

    private fun program(sql: String, args: MutableMap<Int, Any?>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteStatement::class.java)) { _, m, a ->
            when (m.name) {
                "bindNull", "bindLong", "bindString", "bindBlob", "bindDouble" -> { args[a[0] as Int] = a.getOrNull(1); Unit }
                "clearBindings" -> args.clear()
                "close" -> Unit
                "simpleQueryForLong" -> (run(sql, args, true) as MatrixCursor).run { moveToFirst(); getLong(0) }
                "executeInsert", "executeUpdateDelete" -> (run(sql, args, false) as Long).let { if (m.name == "executeUpdateDelete") it.toInt() else it }
                else -> { run(sql, args, false); Unit }
            }
        } as SupportSQLiteStatement

    // As SQLite's one writing connection: a transaction is its thread's alone, and other threads wait for its end.
    private val lock = ReentrantLock()
    private var ok = true
    private fun transaction(name: String): Any? {
        when (name) {
            "beginTransaction", "beginTransactionNonExclusive" -> { lock.lock(); if (lock.holdCount == 1) { connection.autoCommit = false; ok = false } }
            "setTransactionSuccessful" -> ok = true
            "endTransaction" -> { if (lock.holdCount == 1) { if (ok) connection.commit() else connection.rollback(); connection.autoCommit = true }; lock.unlock() }
        }
        return Unit
    }

    private val sqlite: SupportSQLiteDatabase = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteDatabase::class.java)) { _, m, a ->
        when (m.name) {
            "execSQL" -> run(a[0] as String, (a.getOrNull(1) as Array<*>?)?.withIndex()?.associate { it.index + 1 to it.value } ?: emptyMap(), false).let { Unit }
            "compileStatement" -> program(a[0] as String, mutableMapOf())
            "query" -> when (val q = a[0]) {
                is SupportSQLiteQuery -> mutableMapOf<Int, Any?>().let { args -> q.bindTo(program(q.sql, args) as SupportSQLiteProgram); run(q.sql, args, true) }
                else -> run(q as String, (a.getOrNull(1) as Array<*>?)?.withIndex()?.associate { it.index + 1 to it.value } ?: emptyMap(), true)
            }
            "beginTransaction", "beginTransactionNonExclusive", "setTransactionSuccessful", "endTransaction" -> transaction(m.name)
            "inTransaction" -> lock.isHeldByCurrentThread
            "isOpen" -> true
            "isReadOnly", "isWriteAheadLoggingEnabled" -> false
            "getVersion" -> (run("PRAGMA user_version", emptyMap(), true) as MatrixCursor).run { moveToFirst(); getInt(0) }
            "setVersion" -> run("PRAGMA user_version = ${a[0]}", emptyMap(), false).let { Unit }
            "getPath" -> null
            else -> Unit
        }
    } as SupportSQLiteDatabase

    private val factory = SupportSQLiteOpenHelper.Factory { config ->
        var opened = false
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SupportSQLiteOpenHelper::class.java)) { _, m, _ ->
            when (m.name) {
                "getWritableDatabase", "getReadableDatabase" -> sqlite.also {
                    if (!opened) {
                        opened = true
                        config.callback.onConfigure(it)
                        if (it.version == 0) config.callback.onCreate(it) else config.callback.onUpgrade(it, it.version, config.callback.version)
                        it.version = config.callback.version
                        config.callback.onOpen(it)
                    }
                }
                "getDatabaseName" -> config.name
                else -> Unit
            }
        } as SupportSQLiteOpenHelper
    }

    @Test
    fun commonEventsKeepTheirLimitAndTheirRemovedCountsInTheSdkDatabase() = runBlocking(Dispatchers.IO) {
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AnalyticsDatabase::class.java, "test.analytics.db")
            .openHelperFactory(factory).build()
        val events = database.getEventDao()
        val removed = database.getQueueDao()
        fun event(sid: String) = CommonEventEntity(InternalEvent(meta = InternalMeta(session = InternalMetaSession(sid = sid))), 0, 0, false, false)

        listOf("a", "a", "b").forEach { sid -> events.insertWithLimit(event(sid), 2).forEach { (s, n) -> removed.appendWithOffset(s, n) } }

        // Limit 2: the oldest "a" went, counted against its session; the rest read back in order.
        assertEquals(listOf("a", "b"), events.getEventsBatch(10).map { it.event.meta.session.sid })
        assertEquals(1, removed.fetchCount("a")!!.countRemoved)
        val batch = events.loadEventsForSending(10)
        assertEquals(0, events.getEventsBatch(10).size)
        events.deleteEventsByIds(ArrayList(batch.map { it.eventId }))
        assertEquals(0, events.getEventsCount())
    }
}
