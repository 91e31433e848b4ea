package app.db

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.db.queries.MessageQueries
import app.value.DatabaseSchema
import app.value.Migration

/**
 * The chat's messages kept on the device (MessagesDatabase.sq): the message and chat tables, read and written
 * through [queries]. In memory unless [name] names a file, as DatabaseConfig.messagesConfig keeps it.
 */
class MessagesDatabase(context: Context, name: String? = null) {

    private val driver = QueryDatabase(
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(SchemaCallback(Schema)).build()
        ),
        null,
        20
    )

    val queries = MessageQueries(driver)

    /** The tables that the message queries read: a message is unique by its id and by its remote id. */
    object Schema : DatabaseSchema {
        override val version: Long = 1

        override fun create(driver: QueryDatabase) {
            driver.execute(null, "CREATE TABLE message (\n  id TEXT NOT NULL PRIMARY KEY,\n  remote_id TEXT NOT NULL UNIQUE,\n  chat_id TEXT NOT NULL,\n  date INTEGER NOT NULL,\n  message_from TEXT,\n  message_to TEXT,\n  message_text TEXT,\n  message_type TEXT,\n  message_status TEXT NOT NULL,\n  message_metadata TEXT,\n  message_random TEXT\n)", null)
            driver.execute(null, "CREATE TABLE chat (\n  id TEXT NOT NULL PRIMARY KEY,\n  last_message_id TEXT,\n  chat_metadata TEXT\n)", null)
        }

        override fun migrate(driver: QueryDatabase, vararg migrations: Migration) {
            migrations.forEach { it.block(driver) }
        }
    }
}
