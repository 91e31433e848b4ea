/*
 * Manages the app's log files. Variant 0 deletes "-log.txt" files in the files directory that the
 * holder no longer lists as recent. Other variants zip the recent logs into the holder's zip file
 * and describe the archive as a PlatformFile.
 */
package app.ui

import android.net.Uri
import app.holder.PayloadHolder
import app.files.model.PlatformFile
import app.compose.ext.deleteIfExists
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LogArchiver(private val variant: Int, private val logStore: PayloadHolder) {
    suspend fun run(): Any? =
        when (variant) {
            0 -> deleteOldLogs()
            else -> zipLogs()
        }

    // Returns null when the files directory can't be listed
    suspend fun deleteOldLogs(): Unit? {
        return try {
            val files = logStore.recentLogFiles()
            val filePaths = files.map { it.absolutePath }
            val dir = AppContext.context.filesDir

            // A file is kept if its absolute path matches one the holder reports as recent.
            dir.listFiles()
                ?.filter { it.name.endsWith("-log.txt") && !filePaths.contains(it.absolutePath) }
                ?.forEach { it.deleteIfExists() }

        } catch (e: Exception) {
            println("Error deleting logs $e")
        }
    }

    suspend fun zipLogs(): PlatformFile {
        val files = logStore.recentLogFiles()

        with(logStore.zipFile) {
            // Removing the previous archive first means only this run's logs end up in it.
            deleteIfExists()

            ZipOutputStream(BufferedOutputStream(FileOutputStream(this))).use { out ->
                for (file in files) {
                    FileInputStream(file).use { fi ->
                        BufferedInputStream(fi).use { bi ->
                            val signIndex = file.absolutePath.lastIndexOf("/")
                            val relPath = file.absolutePath.substring(signIndex)

                            out.putNextEntry(ZipEntry(relPath))
                            bi.copyTo(out, 1024)
                        }
                    }
                }
            }

            // The use block has already closed the stream, so length() is the finished archive's
            // size.
            return PlatformFile(
                length(),
                "logs.zip",
                Uri.fromFile(this).toString()
            )
        }
    }
}
