/*
 * Looks up a content Uri's display name and size through the ContentResolver. Returns null when
 * the query gives no cursor or no first row, or when either column is missing or holds null.
 */
package app.compose.ext

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

data class FileInfo(val name: String, val size: Long)

private val QUERY_COLUMNS = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)

fun Context.getFileInfo(
    uri: Uri,
): FileInfo? {
    /**
     * use closes the cursor on every exit, including the early returns inside the block.
     */
    return applicationContext
        .contentResolver
        .query(uri, QUERY_COLUMNS, null, null, null)
        ?.use { cursor ->
            if (!cursor.moveToFirst()) return null

            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // getColumnIndex gives -1 when the provider does not supply the column, which is
            // treated the same as a null value.
            val name = if (nameIndex >= 0) cursor.getString(nameIndex) else null

            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            val size = if (sizeIndex >= 0) cursor.getLong(sizeIndex) else null

            if (name == null || size == null) {
                return null
            }

            FileInfo(
                name = name,
                size = size,
            )
        }
}
