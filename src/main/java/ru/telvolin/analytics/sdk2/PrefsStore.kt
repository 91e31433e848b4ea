/*
 * Key-value storage backed by one private SharedPreferences file, with every read and write
 * serialized on a single lock object. Each operation catches any Throwable and falls back to the
 * caller's default or false. Writes use commit, so they block until the disk write ends and return
 * whether it succeeded. remove, filterKeys and removeKeys ignore caller keys and work on fixed
 * keys: the global user id and one string set.
 */
package ru.telvolin.analytics.sdk2

import android.content.Context
import android.content.SharedPreferences

internal class PrefsStore(contextProvider: AppContextProvider) : KeyValueStore {

    private val prefs: SharedPreferences =
        contextProvider.context.getSharedPreferences(
            "ru.telvolin.analytics.shared.prefs.filename",
            Context.MODE_PRIVATE
        )

    private val lock = Any()
    override fun getString(name: String, default: String?): String? =
        synchronized(lock) {
            try {
                prefs.getString(name, default) ?: default
            } catch (ignored: Throwable) {
                default
            }
        }

    override fun setString(name: String, value: String?): Boolean =
        synchronized(lock) {
            try {
                // A null or empty value is written as null, which SharedPreferences treats as
                // removing the key.
                prefs.edit().putString(name, if (value.isNullOrEmpty()) null else value)
                    .commit()
            } catch (ignored: Throwable) {
                false
            }
        }

    override fun remove(): Boolean = synchronized(lock) {
        try {
            prefs.edit().remove("ru.telvolin.analytics.shared.prefs.KEY_GLOBAL_USER_ID").commit()
        } catch (ignored: Throwable) {
            false
        }
    }

    override fun getLong(name: String, default: Long?): Long? = synchronized(lock) {
        // With a null default nothing is read and null is returned, because getLong needs a
        // primitive fallback.
        if (default == null) return@synchronized default
        try {
            prefs.getLong(name, default)
        } catch (ignored: Throwable) {
            default
        }
    }

    override fun filterKeys(default: Set<String>?): Set<String>? = synchronized(lock) {
        try {
            prefs.getStringSet("ru.telvolin.analytics.shared.prefs.KEY_LAST_PIDS_EXIT_INFO_FETCH", default) ?: default
        } catch (ignored: Throwable) {
            default
        }
    }

    override fun setLong(name: String, value: Long): Boolean = synchronized(lock) {
        try {
            prefs.edit().putLong(name, value).commit()
        } catch (ignored: Throwable) {
            false
        }
    }

    override fun removeKeys(value: Set<String>?): Boolean = synchronized(lock) {
        try {
            prefs.edit()
                .putStringSet(
                    "ru.telvolin.analytics.shared.prefs.KEY_LAST_PIDS_EXIT_INFO_FETCH",
                    value.takeUnless { it.isNullOrEmpty() })
                .commit()
        } catch (ignored: Throwable) {
            false
        }
    }
}
