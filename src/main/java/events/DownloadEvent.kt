/*
 * Download state carried as EntityInput: URL, active flag and optional progress.
 */
package events

data class DownloadEvent(val downloadUrl: String, val isDownloading: Boolean, val progress: Float?) :
    EntityInput
