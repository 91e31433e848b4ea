/*
 * Stores start uptimes as one text report through PerformanceReportFiles, and deletes that report.
 * dumpStartUptime writes both values between @ and #, readStartUptime parses them back into a map
 * of nullable Longs, and hasStartUptimeFile deletes the mtsa-performance-reports file.
 */
package ru.telvolin.analytics.sdk2

import android.content.Context
import java.io.File
import ru.telvolin.analytics.sdk2.logger.Logger

internal object StartUptimeStore {

    private const val TAG = "MA_PERFORMANCE"

    @JvmStatic
    fun dumpStartUptime(context: Context, startUptime: Long, cpStartUptime: Long) {
        Logger.v(TAG, "Dump start uptime to file:mtsa-performance-reports begin")
        PerformanceReportFiles.writeReport(context, "@ma_start_uptime_ts=$startUptime;ma_cp_start_uptime_ts=$cpStartUptime#")
        Logger.v(TAG, "Dump start uptime to file complete")
    }

    @JvmStatic
    fun readStartUptime(context: Context): Map<String, Long?> {
        // Any failure, including a value that is not a number, is logged and yields an empty map,
        // so callers see missing keys instead of an exception.
        return runCatching {
            val data = PerformanceReportFiles.readReport(context)
            val keyValues = data?.let { parseKeyValues(it) }
            Logger.v(TAG, "Data from file:$data, key-val:$keyValues")
            if (keyValues != null) {
                // A key absent from the parsed data maps to null.
                mapOf(
                    "ma_start_uptime_ts" to keyValues["ma_start_uptime_ts"]?.toLong(),
                    "ma_cp_start_uptime_ts" to keyValues["ma_cp_start_uptime_ts"]?.toLong()
                )
            } else {
                emptyMap()
            }
        }.onFailure {
            Logger.v(TAG, "Parse data failed", it)
        }.onSuccess {
            Logger.v(TAG, "Parse data complete:$it")
        }.getOrDefault(emptyMap())
    }

    @JvmStatic
    fun hasStartUptimeFile(context: Context): Boolean {
        // Returns the result of deleting the report file, not a check for whether it exists.
        return PerformanceReportFiles.deleteFileWithTag(File(context.filesDir, "mtsa-performance-reports"), "MA_FILES")
    }
}
