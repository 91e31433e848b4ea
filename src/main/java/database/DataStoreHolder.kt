/*
 * Builds a Preferences DataStore stored under name, with corruption recovery and migrations
 * supplied by DataStoreCallback and work run on an IO scope. It also offers a blocking way to edit
 * that store. The store is resolved once at construction through the Context delegate, so callers
 * then use dataStore or runInTransaction.
 */
package database

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class DataStoreHolder(
    context: Context,
    val name: String,
) {
    val threadLocal = ThreadLocal<Any?>()

    /**
     * DataStoreCallback kind 0 is cast to the corruption handler and kind 1 to the migrations
     * producer, and both receive this holder.
     */
    @Suppress("UNCHECKED_CAST")
    private val Context.dataStore by preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler(
            DataStoreCallback(this@DataStoreHolder, 0) as (CorruptionException) -> Preferences,
        ),
        produceMigrations = DataStoreCallback(this@DataStoreHolder, 1) as (Context) -> List<DataMigration<Preferences>>,
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

    val dataStore: DataStore<Preferences> = context.dataStore

    @Throws(InterruptedException::class)
    fun runInTransaction(block: (MutablePreferences) -> Unit) {
        // runBlocking holds the calling thread until edit has written the change. An exception
        // from block aborts the edit and propagates to the caller.
        runBlocking {
            dataStore.edit { block(it) }
        }
    }
}
