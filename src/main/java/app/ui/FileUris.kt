/*
 * Returns a FileProvider content Uri for a fresh file at cache/files/folderName/filename, after an
 * optional suspending callback has filled it.
 */
package app.ui

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.nio.file.Paths

import ru.telvolin.app.R

object FileUris {

    suspend fun createCacheFileUri(
        context: Context,
        folderName: String,
        filename: String,
        function: (suspend (File) -> Unit)?
    ): Uri {
        val file: File = Paths.get(context.cacheDir.path, "files").toFile()
        if (!file.exists()) {
            file.mkdir()
        }
        val file2 = File(file, "$folderName/$filename")
        // Any earlier file at this path is deleted, so a null function leaves the Uri pointing at
        // no file.
        file2.delete()
        Paths.get(file.path, folderName).toFile().mkdir()
        function?.invoke(file2)
        return FileProvider.getUriForFile(
            context,
            context.getString(R.string.fileprovider_authority),
            file2
        )
    }
}
