package app.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.db.queries.NotificationQueries
import app.value.DatabaseSchema
import app.value.Migration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The local notification database (NotificationsDatabase.sq): the received push notifications,
 * kept in the file [name] and read through [queries].
 */
class NotificationsDatabase(context: Context, name: String? = "notifications.db") {

    private val driver = QueryDatabase(
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(SchemaCallback(Schema)).build()
        ),
        null,
        20
    )

    val queries = NotificationQueries(driver)

    /** Runs block on the IO dispatcher and returns its result. */
    suspend fun <T> runOnIoForResult(block: (NotificationQueries) -> T): T =
        withContext(Dispatchers.IO) { block(queries) }

    fun close() = driver.close()

    object Schema : DatabaseSchema {
        override val version: Long = 1

        override fun create(driver: QueryDatabase) {
            driver.execute(null, "CREATE TABLE NotificationDAO (\n  id TEXT NOT NULL PRIMARY KEY,\n  title TEXT NOT NULL,\n  expandedTitle TEXT,\n  body TEXT NOT NULL,\n  expandedBody TEXT,\n  actionUrl TEXT,\n  actionButtonText TEXT,\n  topic TEXT NOT NULL,\n  expandable INTEGER NOT NULL,\n  timeReceived INTEGER NOT NULL,\n  hasBeenRead INTEGER NOT NULL\n)", null)
            driver.execute(null, "CREATE VIEW UniqueTopicsView AS\nSELECT DISTINCT topic\nFROM NotificationDAO", null)
        }

        override fun migrate(driver: QueryDatabase, vararg migrations: Migration) {
            migrations.forEach { it.block(driver) }
        }
    }
}
