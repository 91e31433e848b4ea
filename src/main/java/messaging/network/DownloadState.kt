package messaging.network

/**
 * Download progress state.
 */
data class DownloadState(
    val downloadUrl: String,
    val isDownloading: Boolean,
    val downloadedBytes: Long?,
    val totalBytes: Long?,
    val progress: Float?
)
