/*
 * Loads cached crash reports and prunes the crash report directory while doing so. filterItems
 * calls filterFiles, which lists the report files, sorts them newest first and deletes surplus or
 * expired ones. The remaining files are then parsed into CrashReport objects. delete removes one
 * report by a name relative to the app's files directory. Reading therefore deletes files on disk
 * as a side effect.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger
import java.io.File

internal class CrashFileManager(private val contextProvider: AppContextProvider, private val timeSource: SystemCurrentTimeSource) : CachedCrashesDataSource {
    override fun filterItems(config: SdkConfig): List<CrashReport>? {
        val list: List<java.io.File>? = filterFiles(config)
        // A file that CrashReportSerializer cannot turn into a report gives null and is skipped;
        // it is not deleted here.
        val result: MutableList<CrashReport>? = list?.mapNotNullTo(mutableListOf<CrashReport>(), { CrashReportSerializer.readFromFile(it) })
        // Null, never an empty list, covers both cases: no file list at all, or no readable
        // report.
        if (result != null && !result.isEmpty()) {
            return result
        } else {
            Logger.v("MA_CRASHES", "Has no files")
            return null
        }
    }

    fun filterFiles(config: SdkConfig): List<java.io.File>? {
        // A null list means the directory could not be listed; it passes straight through as null.
        val files: MutableList<java.io.File>? = CrashReportFiles.listReportFiles(contextProvider.context)
        if (files != null) {
            // Newest first; files beyond the allowed amount, or expired ones past the protected count, are deleted
            val result: List<java.io.File?> = files.sortedWith(FileAgeComparator()).mapIndexed({ index, file ->
                if (index >= config.amountOfFiles) {
                    Logger.v("MA_CRASHES", "To much files, i:$index")
                    PerformanceReportFiles.deleteFile(file)
                    null
                } else {
                    // Example: with amountOfFiles 5, nonRemovableExpiredFiles 2 and seven files,
                    // indices 5 and 6 are deleted outright. Indices 0 and 1 survive even if
                    // expired, and indices 2 to 4 are deleted only when expired.
                    if (index >= config.nonRemovableExpiredFiles &&
                        CrashReportFiles.isFileExpired(file, timeSource.now(), config.keepFilesPeriodMillis)) {
                        PerformanceReportFiles.deleteFile(file)
                        null
                    } else {
                        file
                    }
                }
            })
            // Deleted entries become null in the mapped list and are dropped here, so the result
            // keeps the newest-first order.
            return result.filterNotNull()
        } else {
            return null
        }
    }

    public override fun delete(path: String): Boolean {
        // An empty name is refused before any file is touched, so the files directory itself is
        // never passed to the delete call.
        return if (path.isEmpty()) {
            Logger.d("MA_FILES", "Can't delete empty file name")
            false
        } else {
            val file: java.io.File = File(contextProvider.context.filesDir, path)
            PerformanceReportFiles.deleteFileWithTag(file, "MA_FILES")
        }
    }
}
