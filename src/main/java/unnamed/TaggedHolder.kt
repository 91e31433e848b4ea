package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import database.DataStoreHolder
import kotlinx.coroutines.flow.first

/**
 * The app's local repository (ServiceLocator.repository): [store] keeps values that outlive the
 * process, in a preferences DataStore; [getDatabase] is the notification database.
 */
class TaggedHolder(private val context: Context) {

    val store = Store(DataStoreHolder(context, "app-repository").dataStore)

    /** The app's notification database, opened on first use. */
    private val notificationsDatabase by lazy { app.db.NotificationsDatabase(context) }

    fun getDatabase(): app.db.NotificationsDatabase = notificationsDatabase

    class Store(val dataStore: DataStore<Preferences>) {
        /** Reads the stored preferences once; read picks the value out of them. */
        suspend fun readValue(read: (Preferences) -> Any?): Any? = read(dataStore.data.first())

        /** write changes the preferences; the edit is saved as a whole or not at all. */
        suspend fun writeValue(write: (MutablePreferences) -> Any?) {
            dataStore.edit { write(it) }
        }
    }
}
