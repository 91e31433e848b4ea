/*
 * Stores one performance report as a text file in the app's private files directory and deletes
 * files. Every outcome is logged instead of thrown.
 */
package ru.telvolin.analytics.sdk2

import android.content.Context
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import ru.telvolin.analytics.sdk2.logger.Logger

internal object PerformanceReportFiles {
    /**
     * FileWriter without append replaces any earlier report; failures are only logged.
     */
    fun writeReport(context: Context, text: String) {
        runCatching {
            FileWriter(File(context.filesDir, "mtsa-performance-reports")).use {
                it.write(text)
            }
        }.onFailure {
            Logger.v("MA_PERFORMANCE", "Writing to file failure:$it")
        }.onSuccess {
            Logger.v("MA_PERFORMANCE", "Writing to file success:mtsa-performance-reports")
        }
    }

    /**
     * Returns null on any error, including a missing report file; on success the whole text is
     * logged.
     */
    fun readReport(context: Context): String? = runCatching {
        FileReader(
            File(
                context.filesDir,
                "mtsa-performance-reports"
            )
        ).use {
            it.readText()
        }
    }.onFailure {
        Logger.v("MA_PERFORMANCE", "Reading file failure:$it")
    }.onSuccess {
        Logger.v("MA_PERFORMANCE", "Reading file success:$it")
    }.getOrNull()

    fun deleteFile(file: File) {
        deleteFileWithTag(file, "MA_FILES")
    }

    /**
     * Returns true only when the file existed and was deleted; a missing file or a thrown error
     * returns false.
     */
    fun deleteFileWithTag(file: File, tag: String) = runCatching {
        if (file.exists()) {
            file.delete().also { result ->
                Logger.v(tag, "Deleting file:${file.name}, res:${result}")
            }
        } else {
            Logger.v(tag, "Deleting not existed file:${file.name}")
            false
        }
    }.onFailure {
        Logger.v(tag, "Deleting file:${file.name}, failure:$it")
    }.getOrDefault(false)
}
