package app.download

import app.files.model.PlatformFile

/**
 * A download that FilePicker starts: [execute] reports the bytes loaded so far and returns the
 * downloaded file.
 */
fun interface DownloadTask {
    suspend fun execute(onProgress: suspend (Long) -> Unit): PlatformFile
}
