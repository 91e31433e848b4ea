package ru.telvolin.analytics.sdk2

/**
 * The crash reports cached as files (CrashFileManager): a stored crash event deletes its file.
 */
interface CachedCrashesDataSource {
    /** Deletes the cached report file; false when there was none or it could not be deleted. */
    fun delete(fileName: String): Boolean

    /** The crash reports kept, newest first; files over the config's count or age are deleted first. */
    fun filterItems(config: SdkConfig): List<CrashReport>?
}
