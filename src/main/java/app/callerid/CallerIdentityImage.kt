/*
 * Holds a caller image as a file descriptor, file, both or neither.
 */
package app.callerid

import android.os.ParcelFileDescriptor
import java.io.File

data class CallerIdentityImage(
    val fileDescriptor: ParcelFileDescriptor?,
    val file: File?,
)
