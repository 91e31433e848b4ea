/*
 * Queries a content provider, parses column 1 of the first row as a decimal long and returns it in
 * hex; returns null without a cursor, row, second column or numeric value.
 */
package ru.telvolin.analytics.sdk2

import android.content.ContentResolver
import android.net.Uri

internal object ProviderHexReader {
    @JvmStatic
    fun queryHexId(resolver: ContentResolver, uri: Uri, params: Array<String>): String? {
        resolver.query(uri, null, null, params, null)?.use { c ->
            if (!c.moveToFirst() || c.columnCount < 2) return null
            return try {
                c.getString(1)?.toLong()?.let { java.lang.Long.toHexString(it) }
            } catch (e: NumberFormatException) {
                null
            }
        }
        return null
    }
}
