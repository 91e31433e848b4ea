package ru.telvolin.analytics.sdk2

import kotlin.time.TimedValue
import kotlin.time.measureTimedValue

/**
 * Класс сборщика информации о сборке
 *
 * @property libBuildConfig конфигурация сборки
 */
class BuildInfoCollector(private val libBuildConfig: AppInfoProvider) {

    /**
     * Each value and its timing are computed once, when the collector is built. The getters return
     * these cached results.
     */
    private val kernelVersion = measureTimedValue {
        // An excluded key gives null. A missing property or a thrown exception gives an empty
        // string, so null only ever means excluded.
        if (AnalyticsConstants.reservedKeys.contains("kernel_i")) null else runCatching { System.getProperty("os.version") ?: "" }.getOrElse { "" }
    }
    private val androidSdkVersion = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("android_sdk_v")) null else runCatching { this.libBuildConfig.getSdkVersion().toString() }.getOrElse { "" }
    }
    private val buildFingerprint = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("build_fp")) null else runCatching { this.libBuildConfig.getFingerprint() }.getOrElse { "" }
    }

    /**
     * Возвращает версию ядра системы вместе со временем ее определения
     *
     * @return TimedValue версия ядра с временем определения
     */
    fun getKernelVersion(): TimedValue<String?> {
        return this.kernelVersion
    }

    /**
     * Возвращает версию SDK Android вместе со временем ее определения
     *
     * @return TimedValue версия SDK Android с временем определения
     */
    fun getAndroidSdkVersion(): TimedValue<String?> {
        return this.androidSdkVersion
    }

    /**
     * Возвращает сигнатуру сборки системы вместе со временем ее определения
     *
     * @return TimedValue сигнатурой сборки системы с временем определения
     */
    fun getBuildFingerprint(): TimedValue<String?> {
        return this.buildFingerprint
    }

}
