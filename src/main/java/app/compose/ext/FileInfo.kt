package app.compose.ext

/**
 * Data class, so equality and hashing compare both name and size.
 */
data class FileInfo(val name: String, val size: Long)
