package ru.telvolin.analytics.sdk2

/**
 * The crash reports cached as files (CrashFileManager): a stored crash event deletes its file.
 */
interface CachedCrashesDataSource {
    /** Deletes the cached report file; false when there was none or it could not be deleted. */
    fun delete(fileName: String): Boolean
}
