package ru.telvolin.analytics.sdk2

/**
 * A crash as the SDK reads it back: from a report file the uncaught-exception handler wrote
 * ([CrashReportSerializer]) or from the system's record of a native crash ([ExitInfoRepositoryImpl]).
 * [CrashEventMapper] turns it into an error event. Text fields are null when the report lacked them.
 */
data class CrashReport(
    val type: CrashType,
    val timestamp: Long?,
    val processId: Int,
    val sessionId: String?,
    val deviceSessionCount: Int?,
    val clientId: String? = null,
    val clientVersion: String? = null,
    val clientPackageSuffix: String? = null,
    val osName: String? = null,
    val osVersion: String? = null,
    val deviceModel: String? = null,
    val deviceBrand: String? = null,
    val deviceProductName: String? = null,
    val deviceManufacturer: String? = null,
    val deviceIndustrialName: String? = null,
    val deviceFirmware: String? = null,
    val deviceScreenResolution: String? = null,
    val deviceScreenDpi: String? = null,
    val applicationId: String? = null,
    val appBuildNumber: String? = null,
    val appVersionName: String? = null,
    val appPackageName: String? = null,
    val isEmulator: Boolean? = null,
    val isDebug: Boolean? = null,
    val installationId: String? = null,
    val launchId: Long? = null,
    val mfid: String? = null,
    val obfuscationState: String? = null,
    /** The stack trace. */
    val rawData: String,
    /** The report file's name; for a native crash, its exit record's name. */
    val fileName: String,
) {
    /** By ordinal: CRASH is reported as "error", NATIVE_CRASH as "native_crash". */
    enum class CrashType { CRASH, NATIVE_CRASH }
}
