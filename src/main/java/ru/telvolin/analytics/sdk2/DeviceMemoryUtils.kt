/*
 * Helpers for the external files directory and for total device memory.
 */
package ru.telvolin.analytics.sdk2

import android.app.ActivityManager
import android.content.Context
import java.io.File

/**
 * Методы для получения сведений о памяти устройства.
 */
internal object DeviceMemoryUtils {

    fun getExternalFilesDirectory(context: Context): File? {
        return context.getExternalFilesDir(null)
    }

    fun getTotalMemory(memoryInfo: ActivityManager.MemoryInfo): Long {
        return memoryInfo.totalMem
    }

    /**
     * Shared instance created empty; totalMem stays 0 until ActivityManager.getMemoryInfo fills
     * it.
     */
    val memoryInfo = ActivityManager.MemoryInfo()
}
