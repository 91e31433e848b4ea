/*
 * Collects CPU and ABI details while the object is being constructed. Each property runs its
 * lookup inside measureTimedValue, so it holds both the result and how long the lookup took, and
 * the four lookups run in declaration order. Each lookup first checks
 * AnalyticsConstants.reservedKeys for its own key and gives null if that key is present. Read and
 * lookup failures are caught and also give null, so a missing or unreadable file does not make
 * construction fail.
 */
package ru.telvolin.analytics.sdk2

import java.io.File
import java.util.Scanner
import kotlin.time.ExperimentalTime
import kotlin.time.TimedValue
import kotlin.time.measureTimedValue

@OptIn(ExperimentalTime::class)
class DeviceHardwareInfo(
    private val libBuildConfig: AppInfoProvider,
) {
    /**
     * Parses /proc/cpuinfo into one map per processor block. A line such as "processor\t: 0" is
     * split on ": " and trimmed of spaces and tabs, giving key "processor" and value "0".
     */
    val cpuDetails: TimedValue<String?> = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("cpu_i1")) {
            null
        } else {
            val file = runCatching { File("/proc/cpuinfo").takeIf { it.exists() } }.getOrNull()
            if (file != null) {
                val cpuInfo = mutableListOf<Map<String, String>>()
                val curProc = mutableMapOf<String, String>()
                val scanner = Scanner(file)
                scanner.use {
                    while (scanner.hasNextLine()) {
                        val parts = runCatching {
                            val infoLine = scanner.nextLine()
                            infoLine.split(": ").map { part -> part.trim { it <= ' ' } }
                        }.getOrNull() ?: emptyList()
                        // A line that fails to read gives an empty list and is handled like a
                        // blank line, and back-to-back blank lines add empty maps.
                        if (parts.size > 1) {
                            curProc[parts[0]] = parts[1]
                        } else {
                            // A line without a key/value pair ends the current processor block
                            cpuInfo.add(curProc.toMap())
                            curProc.clear()
                        }
                    }
                    // Adds the last block when the file does not end with a blank line.
                    if (curProc.isNotEmpty()) cpuInfo.add(curProc.toMap())
                }
                cpuInfo.takeIf(List<*>::isNotEmpty)?.toString()
            } else {
                null
            }
        }
    }
    val cpuInfoText: TimedValue<String?> = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("cpu_i2")) {
            null
        } else {
            runCatching {
                File("/proc/cpuinfo").readText()
            }.getOrNull()?.takeIf { it.isNotBlank() }
        }
    }
    val abi: TimedValue<String?> = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("abi")) {
            null
        } else {
            // Only the first ABI is kept, and an empty list throws and gives null.
            runCatching { libBuildConfig.getSupportedAbis()[0] }.getOrNull()
        }
    }
    val processorCount: TimedValue<Int?> = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("proc_cnt")) {
            null
        } else {
            runCatching { ProcessorCount.processorCount }.getOrNull()
        }
    }
}
