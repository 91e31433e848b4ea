/*
 * Collects native crash exits reported by the platform and turns each into a CrashReport filled
 * with app, device, screen and session data. execute stops on the version gate, fetches app data,
 * screen data and the launch id once, and then reads the exit list. It keeps native crashes newer
 * than a stored fetch timestamp, plus those at exactly that timestamp whose pid is absent from a
 * stored key set. Each kept entry goes through toExitRecord, which also attaches a text summary of
 * the tombstone parsed by readNativeTrace. Nothing here writes the stored timestamp or key set.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import android.app.ApplicationExitInfo
import android.util.Log
import ru.telvolin.analytics.sdk2.proto.TombstoneProtos

/**
 * Lint's API-level check is silenced here; version gating happens at runtime through
 * libBuildConfig's isSOrAbove and isROrAbove instead.
 */
@SuppressLint("NewApi")
internal class ExitInfoRepositoryImpl(
    private val exitInfoDataSource : ExitInfoSource,
    private val contextAutoDataCacheRepo: DataProvider,
    private val libBuildConfig: AppInfoProvider,
    private val sessionRepository: ConfigStore,
    private val pureAutoDataCacheRepo: AppIdentityProvider,
    private val keyValueDataSource: KeyValueStore,
) : SuspendAction<List<CrashReport>?> {

    companion object {
        // Helper function to read and parse tombstone for stack trace
        private fun readNativeTrace(exitInfo: ApplicationExitInfo) : String {
            // A null trace stream, or any failure while parsing, yields an empty string instead of
            // an exception, so one unreadable tombstone still leaves its report in place.
            val traceStream = exitInfo.traceInputStream
            // use closes the stream once parsing ends, whether it succeeds or throws.
            return traceStream?.use { input ->
                try {
                    val tombstone = TombstoneProtos.Tombstone.parseFrom(input)
                    StringBuilder().apply {
                        appendLine("Architecture: ${tombstone.arch}")
                        appendLine("Build Fingerprint: ${tombstone.buildFingerprint}")
                        appendLine("Revision: ${tombstone.revision}")

                        // Get the crashed thread
                        val crashedTid = tombstone.tid
                        // threadsMap is keyed by thread id, so the crashing thread is found
                        // through the tombstone's tid; if it is absent, a warning line takes the
                        // place of the backtrace.
                        val crashedThread = tombstone.threadsMap[crashedTid]

                        appendLine("Signal: ${tombstone.signalInfo.name} (${tombstone.signalInfo.code})")
                        // Each frame line pads its index to two characters and its relative pc, in
                        // hex, to sixteen. For example, index 3 with relPc 0x1a2b prints "  # 3
                        // pc" followed by "1a2b" right-aligned in sixteen columns, then the file
                        // and function names.
                        crashedThread?.let { thread ->
                            appendLine("\nCrashed Thread: ${thread.name} (TID: $crashedTid)")
                            // Process current backtrace
                            thread.currentBacktraceList.forEachIndexed { index, frame ->
                                appendLine("  #${index.toString().padStart(2)} " +
                                        "pc ${frame.relPc.toString(16).padStart(16)}  " +
                                        "${frame.fileName} (${frame.functionName})"
                                )
                            }
                        } ?: appendLine("\nWarning: Crashed thread (TID: $crashedTid) not found in threads map")

                    }.toString()
                } catch (e: Throwable) {
                    // Throwable is caught, not just Exception, so errors raised by the parser also
                    // fall back to an empty trace.
                    Log.e("ExitInfoRepositoryImpl", "Error parsing tombstone for native crash stack trace", e)
                    ""
                }
            } ?: ""
        }
    }

    override suspend fun execute(): List<CrashReport>? {

        // Collection runs only when isSOrAbove is true; otherwise the result is null, not an
        // empty list.
        if (!libBuildConfig.isSOrAbove()) {
            return null
        }

        val appData = contextAutoDataCacheRepo.fetchAppData()
        val screenData = contextAutoDataCacheRepo.fetchScreenData()
        val launchId = pureAutoDataCacheRepo.getLaunchId()

        // A null exit list ends collection with null, the same result as the version gate.
        val exitInfoList = exitInfoDataSource.getExitInfos() ?: return null

        // With no stored value the cutoff is 0, so every native crash with a positive timestamp
        // passes the time check.
        val lastFetchTime = keyValueDataSource.getLong("ru.telvolin.analytics.shared.prefs.KEY_LAST_TIMESTAMP_EXIT_INFO_FETCH", 0L) ?: 0L
        // Entries in this set are compared against the exit's pid as a decimal string.
        val processedPid = keyValueDataSource.filterKeys(emptySet()) ?: emptySet()

        return exitInfoList
            .filter { exitInfo ->
                val isNativeCrash = exitInfo.reason == ApplicationExitInfo.REASON_CRASH_NATIVE
                // Take lastFetchTime 1000 as an example. An exit at 1001 passes. An exit at 1000
                // with pid 4321 passes only if "4321" is missing from the set. An exit at 999
                // never passes.
                val isAfterLastFetch =
                    exitInfo.timestamp > lastFetchTime || (exitInfo.timestamp == lastFetchTime && !processedPid.contains(exitInfo.pid.toString()))

                isNativeCrash && isAfterLastFetch
            }
            .map { exitInfo ->
                toExitRecord(exitInfo, appData, screenData, launchId)
            }
    }

    /**
     * The session config is read separately for sessionId and for the device session count, and
     * both become null when the config value is null.
     */
    suspend fun toExitRecord(
        exitInfo: ApplicationExitInfo,
        appData: AppData?,
        screenData: ScreenData?,
        launchId: Long
    ): CrashReport {

        // Values as the static data of a JVM crash holds them (AnalyticsDataCollector's SessionData).
        return CrashReport(
            type = CrashReport.CrashType.NATIVE_CRASH,
            timestamp = exitInfo.timestamp,
            processId = exitInfo.pid,
            sessionId = sessionRepository.observeConfig().value?.sessionId,
            deviceSessionCount = sessionRepository.observeConfig().value?.sessionCountForDevice?.toInt(),
            clientId = contextAutoDataCacheRepo.fetchAppSetId(),
            clientVersion = libBuildConfig.getLibraryVersion(),
            clientPackageSuffix = pureAutoDataCacheRepo.getUserAgent(),
            osName = libBuildConfig.getPlatformName(),
            osVersion = libBuildConfig.getOsVersion(),
            deviceModel = libBuildConfig.getModel(),
            deviceBrand = libBuildConfig.getBrand(),
            deviceProductName = libBuildConfig.getProduct(),
            deviceManufacturer = libBuildConfig.getManufacturer(),
            deviceIndustrialName = libBuildConfig.getDevice(),
            deviceFirmware = pureAutoDataCacheRepo.fetchDeviceFirmware(),
            deviceScreenResolution = screenData?.run { "${height}x${width}" } ?: "",
            deviceScreenDpi = screenData?.run { "${yDpi}x${xDpi}" } ?: "",
            applicationId = appData?.applicationId ?: "",
            appBuildNumber = appData?.appBuildNumber ?: "",
            appVersionName = appData?.appVersionName ?: "",
            appPackageName = appData?.appPackageName,
            isEmulator = pureAutoDataCacheRepo.fetchIsEmulator(),
            isDebug = libBuildConfig.isDebug,
            installationId = contextAutoDataCacheRepo.fetchInstallationId(),
            launchId = launchId,
            mfid = contextAutoDataCacheRepo.fetchMfid(),
            obfuscationState = contextAutoDataCacheRepo.fetchIsObfuscated(),
            fileName = "ExitInfo_${exitInfo.timestamp}",
            rawData = if (!libBuildConfig.isROrAbove) "" else {
                // toExitRecord is not private and can be handed any exit reason, so only native
                // crashes get a tombstone read, while all other reasons get an empty rawData.
                if (exitInfo.reason == ApplicationExitInfo.REASON_CRASH_NATIVE) {
                    readNativeTrace(exitInfo)
                } else ""
            }
        )
    }
}
