/*
 * Puts off building the OpenHelperDelegate until a database is first requested. Until then it
 * keeps the write-ahead-logging flag in a field, and the lazy initializer applies that flag when
 * it creates the delegate.
 */
package app.sqlite2

import android.content.Context
import network.response.CoroutineUtils
import sqlite.Database
import sqlite.DatabaseCallback
import sqlite.OpenHelper

class DatabaseHelper(
    val context: Context,
    override val databaseName: String?,
    val callback: DatabaseCallback,
    val noBackup: Boolean,
    val ephemeral: Boolean
) : OpenHelper {

    val delegate = CoroutineUtils.createLazy {
        OpenHelperDelegate(context, databaseName, callback, noBackup, ephemeral)
            .also { it.setWriteAheadLoggingEnabled(writeAheadLogging) }
    }

    var writeAheadLogging: Boolean = false

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        // Before the delegate exists, only the field is updated, and creation picks it up later.
        if (delegate.isInitialized()) {
            delegate.value.setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLogging = enabled
    }

    override fun getWritableDatabase(): Database {
        return delegate.value.openDatabase(true)
    }

    /**
     * Closing before any database was opened does nothing and does not create the delegate.
     */
    override fun close() {
        if (delegate.isInitialized()) {
            delegate.value.close()
        }
    }
}
