/*
 * Reads single values from the system, secure and global settings tables. Each read returns null
 * when no resolver is given or when the lookup throws, instead of passing the error on.
 */
package ru.telvolin.analytics.sdk2

import android.content.ContentResolver
import android.provider.Settings

object SettingsReader {

    fun getSystemSetting(resolver: ContentResolver?, key: String): String? {
        val value = if (resolver != null) {
            // runCatching turns any exception from the settings query into null, so callers cannot
            // tell a failed read from an unset key.
            runCatching { Settings.System.getString(resolver, key) }.getOrNull()
        } else {
            null
        }
        return value
    }

    fun getSecureSetting(resolver: ContentResolver?, key: String): String? {
        val value = if (resolver != null) {
            runCatching { Settings.Secure.getString(resolver, key) }.getOrNull()
        } else {
            null
        }
        return value
    }

    fun getGlobalSetting(resolver: ContentResolver?, key: String): String? {
        val value = if (resolver != null) {
            runCatching { Settings.Global.getString(resolver, key) }.getOrNull()
        } else {
            null
        }
        return value
    }
}
