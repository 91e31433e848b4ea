/*
 * Top-level helpers and Context extensions that read device and process facts: free space on the
 * data partition, available RAM, free storage, the process id and name, the network-state
 * permission, and a mapping file from assets. The storage, memory, pid and mapping readers catch
 * failures and return a sentinel (-1, 0f or an empty or partial map) instead of throwing, so
 * callers must tell a failure from a real reading. isMainProcess relies on getProcessName, which
 * uses getMyPid to find the running process entry.
 */
package ru.telvolin.analytics.sdk2

import android.Manifest
import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Process
import android.os.StatFs
import android.os.storage.StorageManager
import java.io.File
import java.io.InputStream
import java.util.Locale
import java.util.Properties
import java.util.UUID
import ru.telvolin.analytics.sdk2.logger.Logger

// Получение доступной памяти в мегабайтах
fun getAvailableDataMb(): Long {
    return try {
        val rootDirectory: File = Environment.getDataDirectory()
        val rootStat: StatFs = StatFs(rootDirectory.absolutePath)
        // Integer division by 1_048_576 (2^20) truncates to whole megabytes, e.g. 3_500_000_000
        // free bytes gives 3337.
        val availMemMByte: Long = rootStat.availableBytes / 1_048_576L
        Logger.d("MA_DATA_STORE", "Available MB in user data: $availMemMByte")
        availMemMByte
    } catch (ignored: Throwable) {
        -1
    }
}

fun getMyPid(): Int {
    return try {
        Process.myPid()
    } catch (ignored: Throwable) {
        -1
    }
}

fun Context.readPackageName() {
    packageName
}
fun Context.isMainProcess(): Boolean {
    // True only when the process entry found for this pid is named exactly like the package, so a
    // secondary process such as "pkg:remote" gives false.
    return getProcessName() == packageName
}

fun Context.hasNetworkPermission(): Boolean {
    return checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
}
fun Context.getAvailableMemoryMb(): Float {
    return try {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // If the manager is null, memoryInfo keeps its default availMem of 0, so the result is 0.0
        // rather than an error.
        activityManager?.getMemoryInfo(memoryInfo)
        // Locale.US forces a dot as the decimal separator so toFloat can parse the text, e.g.
        // 1_610_612_736 bytes gives "1536.00" and then 1536.0f.
        String.format(Locale.US, "%.2f", (memoryInfo.availMem / 1024f / 1024f)).toFloat()
    } catch (e: Throwable) {
        0f
    }
}

fun Context.getFreeStorageMb(): Float {
    return try {
        val storageStatsManager =
            getSystemService(Context.STORAGE_STATS_SERVICE) as? StorageStatsManager
        val storageManager = getSystemService(Context.STORAGE_SERVICE) as? StorageManager
        if (storageStatsManager == null || storageManager == null) {
            0f
        } else {
            // Uses only the first listed storage volume; a null uuid maps to the default volume
            // UUID, while a string that UUID.fromString cannot parse throws and ends in 0f.
            val uuidString = storageManager.storageVolumes.firstOrNull()?.uuid
            val uuid: UUID =
                if (uuidString == null) StorageManager.UUID_DEFAULT else UUID.fromString(uuidString)
            val freeBytes = storageStatsManager.getFreeBytes(uuid)
            String.format(Locale.US, "%.2f", (freeBytes / 1024f / 1024f)).toFloat()
        }
    } catch (e: Throwable) {
        0f
    }
}
internal fun Context.getProcessName(): String {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // getMyPid is called for each process entry; a null manager or list, or no matching pid, falls
    // through to the empty string.
    return activityManager?.runningAppProcesses?.find { it.pid == getMyPid() }?.processName
        ?: ""
}

/**
 * Загрузка нашего конфига с маппингом
 */
fun Context.loadMappingProperties(): LinkedHashMap<String, String> {
    // LinkedHashMap keeps the order in which entries are copied from Properties, and Properties
    // itself has no defined iteration order.
    val map = LinkedHashMap<String, String>()

    var dataStream: InputStream? = null
    try {
        dataStream = assets.open("ma_mapping.properties")

        val properties = Properties()
        properties.load(dataStream)

        for ((key, value) in properties) {
            map[key.toString()] = value.toString()
        }
    } catch (e: Exception) {
        // A missing asset or a parse error is only logged, so the caller gets an empty or partial
        // map instead of an exception.
        Logger.w("MA_AUTO_DATA", "Read properties failure:$e")
    } finally {
        // Runs on both paths; the stream stays null if open failed, and then nothing is closed.
        dataStream?.close()
    }
    return map
}
