/*
 * Measures total RAM, internal data storage and the app's external-files storage once, during
 * construction. Each result is kept as a TimedValue holding the size in megabytes and how long
 * measuring took. Every measurement is wrapped in runCatching, so an error yields null instead of
 * failing construction. The getters only return the stored results and never measure again.
 */
package ru.telvolin.analytics.sdk2

import android.os.Environment
import kotlin.time.TimedValue
import kotlin.time.measureTimedValue

// Sizes are in megabytes; a metric whose key is in reservedKeys is not measured
class MemoryStorageStats(private val contextProvider: AppContextProvider, systemManagerWrapper: SystemManagerWrapper) : FlowProvider {

    private val ramInfo: TimedValue<Long?>
    private val internalStorageInfo: TimedValue<Long?>
    private val sharedStorageInfo: TimedValue<Long?>

    init {

        // All three measurements run on the thread that constructs this object, so constructing it
        // can take a while.
        ramInfo = measureTimedValue {
            if (AnalyticsConstants.reservedKeys.contains("ram_t")) {
                null
            }
            else {
                runCatching {
                    val memoryInfo = DeviceMemoryUtils.memoryInfo
                    val activityManager = systemManagerWrapper.getActivityManager()
                    // Without an activity manager, memoryInfo is read as it is, without being
                    // filled by the system.
                    if (activityManager != null) {
                        activityManager.getMemoryInfo(memoryInfo)
                    }
                    // Dividing by 1048576 (1024 × 1024) truncates bytes to whole megabytes; for
                    // example, 4,294,967,296 bytes give 4096.
                    DeviceMemoryUtils.getTotalMemory(memoryInfo) / 1048576L
                }.getOrNull()
            }
        }
        internalStorageInfo = measureTimedValue {
            if (AnalyticsConstants.reservedKeys.contains("storage_inter_t")) {
                null
            }
            else {
                runCatching {
                    val memoryInfo2 = DeviceMemoryUtils.memoryInfo
                    val rootDirectory = Environment.getDataDirectory()
                    val absolutePath = rootDirectory?.absolutePath
                    if (absolutePath != null) {
                        // A missing data directory or any thrown error gives null instead of a
                        // size.
                        getTotalBytes(absolutePath) / 1048576L
                    }
                    else {
                        null
                    }
                }.getOrNull()
            }
        }
        sharedStorageInfo = measureTimedValue {
            if (AnalyticsConstants.reservedKeys.contains("storage_shared_t")) {
                null
            }
            else {
                runCatching {
                    val memoryInfo3 = DeviceMemoryUtils.memoryInfo
                    val externalFilesDir = DeviceMemoryUtils.getExternalFilesDirectory(this.contextProvider.context)
                    var totalBytes2: Long? = null
                    // The directory must exist and be readable; otherwise the size stays null.
                    if (externalFilesDir != null && externalFilesDir.canRead()) {
                        totalBytes2 = getTotalBytes(externalFilesDir.absolutePath)
                    }
                    if (totalBytes2 != null) {
                        totalBytes2 / 1048576L
                    }
                    else {
                        null
                    }
                }.getOrNull()
            }
        }
    }

    /**
     * The getters map secondFlow to RAM, firstFlow to internal storage and thirdFlow to shared
     * storage, which differs from the field order.
     */
    override fun secondFlow(): TimedValue<Long?> {
        return ramInfo
    }

    override fun firstFlow(): TimedValue<Long?> {
        return internalStorageInfo
    }

    override fun thirdFlow(): TimedValue<Long?> {
        return sharedStorageInfo
    }
}
