package ru.telvolin.analytics.sdk2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object IsoDateFormatter {
    /**
     * Format a timestamp to ISO 8601 format
     */
    fun Long?.formatIsoDate(): String {
        // A null receiver formats the current time.
        val date = this@formatIsoDate?.let { Date(it) } ?: Date()
        // A new formatter per call because SimpleDateFormat is not thread-safe. XXX writes the
        // offset like "+03:00", or "Z" at zero.
        val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        return iso8601Format.format(date)
    }

    /**
     * Parse an ISO 8601 formatted string back to a Date
     */
    fun String.parseIsoDate(): Date? {
        // Unparseable or wrongly shaped input returns null instead of throwing.
        return try {
            val iso8601Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
            iso8601Format.parse(this)
        } catch (e: Throwable) {
            null
        }
    }
}
