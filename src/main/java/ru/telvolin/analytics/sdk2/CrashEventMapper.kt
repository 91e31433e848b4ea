/*
 * Turns crash reports into error_tracking events, one output per input pair in the same order. A
 * report with no paired session event gets an event built from the report alone, with empty
 * strings and zeros for missing values. A report paired with a session event gets a copy of that
 * event, with its content and meta overlaid by the report's non-null values. globalSessionData is
 * only a last source for the client id.
 */
package ru.telvolin.analytics.sdk2

internal object CrashEventMapper {

    /**
     * The result list is sized to the input up front; an empty input gives an empty list.
     */
    fun buildEvents(
        crashWithSession: List<Pair<CrashReport, InternalEvent?>>,
        globalSessionData: SessionData?
    ): ArrayList<InternalEvent> =
        crashWithSession.mapTo(ArrayList(crashWithSession.size)) { report ->
            val (crashReport, sessionEvent) = report
            if (sessionEvent == null) {
                // formatIsoDate is called even when the report timestamp is null, and its result
                // goes straight onto the event here; the session branch instead falls back to the
                // session event's timestamp.
                val date = with(IsoDateFormatter) { crashReport.timestamp.formatIsoDate() }
                // This when over the two crash types has no else, so a new crash type must be
                // added here. The session branch uses an if that sends every type other than
                // NATIVE_CRASH to error.
                val eventType = when (crashReport.type) {
                    CrashReport.CrashType.CRASH -> "error"
                    CrashReport.CrashType.NATIVE_CRASH -> "native_crash"
                }
                val stackTrace = crashReport.rawData
                val contentObject = buildMap<String, Any?> {
                    put("ma_cr_fn", crashReport.fileName)
                    crashReport.mfid?.let { put("ma_mfid", it) }
                    crashReport.obfuscationState?.let { put("ma_is_obfuscated", it) }
                    put("ma_sdpi_yx", crashReport.deviceScreenDpi)
                    put("ma_client_package_name", crashReport.clientPackageSuffix)
                    put("ma_device_industrial_name", crashReport.deviceIndustrialName)
                    put("ma_device_product_name", crashReport.deviceProductName)
                    put(
                        "environment_params",
                        mapOf(
                            "simulator" to crashReport.isEmulator,
                            "is_debug" to crashReport.isDebug
                        )
                    )
                    put("ma_pid", crashReport.processId)
                    // The raw timestamp is kept alongside the formatted date set on the event.
                    crashReport.timestamp?.let { put("ma_exit_info_timestamp", it) }
                }
                // With no session to fall back on, each missing meta value below becomes an empty
                // string or zero.
                val mmEvent = InternalMMEvent(
                    timestamp = date,
                    event = "error_tracking",
                    eventType = eventType,
                    stackTrace = stackTrace,
                    contentObject = contentObject
                )

                // The request time (r) is the crash's time.
                InternalEvent(
                    mmEvent = mmEvent,
                    meta = InternalMeta(
                        clientId = crashReport.clientId.orEmpty(),
                        r = crashReport.timestamp ?: 0L,
                        sr = crashReport.deviceScreenResolution.orEmpty(),
                        session = InternalMetaSession(
                            sid = crashReport.sessionId.orEmpty(),
                            devSc = crashReport.deviceSessionCount ?: 0
                        ),
                        appMeta = InternalAppMeta(
                            launchId = crashReport.launchId ?: 0L
                        ),
                        appStatic = InternalAppStatic(
                            deviceManufacturer = crashReport.deviceManufacturer.orEmpty(),
                            deviceModel = crashReport.deviceModel.orEmpty(),
                            osName = crashReport.osName.orEmpty(),
                            osVersion = crashReport.osVersion.orEmpty(),
                            applicationId = crashReport.applicationId.orEmpty(),
                            appPackageName = crashReport.appPackageName.orEmpty(),
                            appVersionName = crashReport.appVersionName.orEmpty(),
                            appInstallationId = crashReport.installationId.orEmpty(),
                            appBuildNumber = crashReport.appBuildNumber.orEmpty(),
                            clientVersion = crashReport.clientVersion.orEmpty(),
                            deviceFirmware = crashReport.deviceFirmware.orEmpty(),
                            brand = crashReport.deviceBrand.orEmpty()
                        )
                    )
                )
            } else {
                // The session event is split into its event and meta parts; the overlays below
                // build copies of them.
                val (mmEvent, meta) = sessionEvent
                val session = meta.session
                val appMeta = meta.appMeta
                val appStatic = meta.appStatic
                // The report's timestamp is preferred; if it is null or formats to null, the
                // session event's timestamp is kept.
                val date = if (crashReport.timestamp == null) {
                    mmEvent.timestamp
                } else {
                    with(IsoDateFormatter) { crashReport.timestamp.formatIsoDate() } ?: mmEvent.timestamp
                }
                val stackTrace = crashReport.rawData
                // This is read before the overlay. A non-null environment_params already on the
                // session event is kept. The report's emulator and debug flags are used only when
                // that entry is absent or null.
                val originalEnvParams = mmEvent.contentObject["environment_params"]
                val contentObject = buildMap<String, Any?> {
                    // Session content is copied first so report values win on shared keys, while a
                    // null report value leaves the session entry in place: a session ma_sdpi_yx of
                    // 420 survives a report with no dpi.
                    putAll(mmEvent.contentObject)
                    put("ma_cr_fn", crashReport.fileName)
                    crashReport.mfid?.let { put("ma_mfid", it) }
                    crashReport.obfuscationState?.let { put("ma_is_obfuscated", it) }
                    crashReport.deviceScreenDpi?.let { put("ma_sdpi_yx", it) }
                    crashReport.clientPackageSuffix?.let { put("ma_client_package_name", it) }
                    crashReport.deviceIndustrialName?.let { put("ma_device_industrial_name", it) }
                    crashReport.deviceProductName?.let { put("ma_device_product_name", it) }
                    put(
                        "environment_params",
                        originalEnvParams ?: mapOf(
                            "simulator" to crashReport.isEmulator,
                            "is_debug" to crashReport.isDebug
                        )
                    )
                    crashReport.timestamp?.let { put("ma_exit_info_timestamp", it) }
                }
                // On this path eventType follows the crash type, as in the no-session branch.
                val finisherStrategy = mmEvent.copy(
                    timestamp = date,
                    event = "error_tracking",
                    eventType = if (crashReport.type == CrashReport.CrashType.NATIVE_CRASH) "native_crash" else "error",
                    stackTrace = stackTrace,
                    contentObject = contentObject
                )
                // Each meta field takes the report's value when non-null and the session's
                // otherwise, and fields not named here stay as in the session event. For the
                // client id, a null report id and a blank session id fall through to
                // globalSessionData, then to an empty string: report null, session "  " and global
                // "abc" give "abc".
                val meta_ = meta.copy(
                    clientId = crashReport.clientId
                        ?: meta.clientId.takeUnless { it.isBlank() }
                        ?: globalSessionData?.clientId
                        ?: "",
                    sr = crashReport.deviceScreenResolution ?: meta.sr,
                    session = session.copy(
                        sid = crashReport.sessionId ?: meta.session.sid,
                        devSc = crashReport.deviceSessionCount ?: meta.session.devSc
                    ),
                    appMeta = appMeta.copy(
                        launchId = crashReport.launchId ?: meta.appMeta.launchId
                    ),
                    appStatic = appStatic.copy(
                        deviceManufacturer = crashReport.deviceManufacturer ?: appStatic.deviceManufacturer,
                        deviceModel = crashReport.deviceModel ?: appStatic.deviceModel,
                        osName = crashReport.osName ?: appStatic.osName,
                        osVersion = crashReport.osVersion ?: appStatic.osVersion,
                        applicationId = crashReport.applicationId ?: appStatic.applicationId,
                        appPackageName = crashReport.appPackageName ?: appStatic.appPackageName,
                        appVersionName = crashReport.appVersionName ?: appStatic.appVersionName,
                        appInstallationId = crashReport.installationId ?: appStatic.appInstallationId,
                        appBuildNumber = crashReport.appBuildNumber ?: appStatic.appBuildNumber,
                        clientVersion = crashReport.clientVersion ?: appStatic.clientVersion,
                        deviceFirmware = crashReport.deviceFirmware ?: appStatic.deviceFirmware,
                        brand = crashReport.deviceBrand ?: appStatic.brand
                    )
                )

                // Copying the session event keeps its other fields while swapping in the rebuilt
                // event and meta.
                sessionEvent.copy(
                    mmEvent = finisherStrategy,
                    meta = meta_
                )
            }
        }
}
