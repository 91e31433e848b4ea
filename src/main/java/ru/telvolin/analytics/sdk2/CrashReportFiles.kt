/*
 * Creates, lists, reads, writes and expires crash-report files kept directly in the app's files
 * directory. Report files are recognised by the marker suffix that buildReportFileName appends.
 * Every I/O step runs inside runCatching and logs its outcome. A failure gives null, false or no
 * effect instead of an exception.
 */
package ru.telvolin.analytics.sdk2

import android.content.Context
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Date
import kotlin.math.abs
import ru.telvolin.analytics.sdk2.logger.Logger

internal object CrashReportFiles {
    /**
     * createNewFile leaves an existing file with the same name as it is. The result is null if the
     * existence check fails or creating the file throws.
     */
    fun createReportFile(context: Context, threadId: String, time: Long): File? {
        val file = runCatching {
            File(context.filesDir, buildReportFileName(threadId, time)).also { file ->
                file.createNewFile()
            }.takeIf { file ->
                file.exists()
            }
        }.onFailure { throwable ->
            Logger.v("MA_FILES", "File not created:$throwable")
        }.onSuccess { file ->
            Logger.v("MA_FILES", "File name:${file?.name}")
        }.getOrNull()
        return file
    }

    fun createWriter(file: File): BufferedWriter? {
        val writer = runCatching {
            BufferedWriter(FileWriter(file))
        }.onFailure { throwable ->
            Logger.v("MA_FILES", "Fail to create BW:$throwable")
        }.onSuccess {
            Logger.v("MA_FILES", "BW created")
        }.getOrNull()
        return writer
    }

    /**
     * The reader is closed whether or not reading succeeded. If no reader could be opened, the
     * result is null.
     */
    fun readFile(file: File): String? {
        val reader = createReader(file)
        val text = runCatching {
            reader?.readText()
        }.onFailure {
            Logger.v("MA_FILES", "Reading from file failed:$it")
        }.onSuccess {
            Logger.v("MA_FILES", "Reading from file successful")
        }.getOrNull()
        reader?.close()
        return text
    }

    /**
     * The result is null when listing throws or the directory cannot be listed. Otherwise it holds
     * the existing entries whose names contain the report marker.
     */
    fun listReportFiles(context: Context): ArrayList<File>? = runCatching {
        context.filesDir.listFiles()
    }.onFailure {
        Logger.v("MA_FILES", "File access error:$it")
    }.getOrNull()?.fold(ArrayList<File>()) { fileList, file ->
        file.takeIf { it.exists() && it.name.contains("mtsa-crash-reports") }
            ?.let { fileList.add(file) }
        return@fold fileList
    }

    fun writeFile(file: File, text: String?, maxRecord: Int) {
        // FileWriter opened without the append flag empties any earlier content, so each call
        // replaces the file's text.
        val writer = createWriter(file)
        runCatching {
            val newText = text?.run {
                // Keeps at most maxRecord characters. Example: a 10-character text with a
                // maxRecord of 4 writes the first 4 characters. A negative maxRecord makes
                // substring throw, which is caught and logged.
                substring(0, if (maxRecord > length) length else maxRecord)
            }
            writer?.append(newText)
            writer?.flush()
        }.onFailure { throwable ->
            Logger.v("MA_FILES", "Writing to file failed:$throwable")
        }.onSuccess {
            Logger.v("MA_FILES", "Writing to file successful")
        }
        writer?.close()
    }

    fun createReader(file: File): BufferedReader? {
        val reader = runCatching {
            BufferedReader(FileReader(file))
        }.onFailure { throwable ->
            Logger.v("MA_FILES", "Fail to create BR:$throwable")
        }.onSuccess {
            Logger.v("MA_FILES", "BR created")
        }.getOrNull()
        return reader
    }

    /**
     * Example: a time of 1700 and a threadId of "main" give "1700-main-mtsa-crash-reports".
     */
    fun buildReportFileName(threadId: String, time: Long): String =
        "$time-$threadId-mtsa-crash-reports"

    fun isFileExpired(file: File, nowDateMills: Long, lifetimeInMills: Long): Boolean =
        runCatching {
            val fileLastModify = file.lastModified()
            // abs treats a modification time later than now by its distance as well. Example: now
            // 10000, modified 4000 and a lifetime of 5000 give a diff of 6000, so the file is
            // expired. Any exception here yields false.
            val diff = abs(nowDateMills - fileLastModify)
            val expire = diff > lifetimeInMills
            Logger.d(
                "MA_FILES",
                "Is file expired:$expire, modify date:${Date(fileLastModify)}",
            )
            return@runCatching expire
        }.getOrDefault(false)
}
