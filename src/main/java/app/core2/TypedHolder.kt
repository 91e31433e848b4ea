package app.core2

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's private key-value storage (ServiceLocator.secureStorage): tokens, the secure code and
 * its attempts, flags and cached JSON, kept in one private preferences file. A missing key reads
 * as null, a missing flag as false.
 */
class TypedHolder(context: Context) {

    val store = Store(context.getSharedPreferences("secure-storage", Context.MODE_PRIVATE))

    fun getString(key: String): String? = store.preferences.getString(key, null)

    // commit() writes synchronously, so a read right after the write sees the new value.
    fun setString(key: String, value: String) {
        store.preferences.edit().putString(key, value).commit()
    }

    fun getStringPref(key: String): String? = getString(key)

    fun putStringPref(key: String, value: String) = setString(key, value)

    fun storeString(key: String, value: String) = setString(key, value)

    // A flag never set reads as false.
    fun getBoolean(key: String): Boolean = store.preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        store.preferences.edit().putBoolean(key, value).commit()
    }

    fun getInt(key: String): Int? =
        if (store.preferences.contains(key)) store.preferences.getInt(key, 0) else null

    fun getIntPref(key: String): Int? = getInt(key)

    // The value comes first here, as AuthManager calls it.
    fun putInt(value: Int, key: String) {
        store.preferences.edit().putInt(key, value).commit()
    }

    fun setPref(key: String, value: Int) = putInt(value, key)

    fun remove(key: String) = store.remove(key)

    fun clear(key: String) = store.remove(key)

    /** The preferences underneath, with their keys; logout walks them to drop per-user keys. */
    class Store(val preferences: SharedPreferences) {
        // A copy, so callers may remove keys while they iterate.
        fun keys(): List<String> = preferences.all.keys.toList()

        fun remove(key: String) {
            preferences.edit().remove(key).commit()
        }
    }
}
