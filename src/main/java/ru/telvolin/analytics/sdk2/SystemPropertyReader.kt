/*
 * Reads an Android system property by reflection on the hidden android.os.SystemProperties.get
 * method, returning null when the lookup fails or the result is not a String.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint

/**
 * Обертка для чтения системных свойств
 */
object SystemPropertyReader {
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getSystemProperty(property: String): String? {
        // runCatching turns any reflection failure, such as a missing class or method, into null.
        return runCatching {
            Class.forName("android.os.SystemProperties")
                .getDeclaredMethod("get", String::class.java)
                ?.run {
                    invoke(null, property) as? String
                }
        }.getOrNull()
    }
}
