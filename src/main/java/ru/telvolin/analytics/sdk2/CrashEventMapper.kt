package ru.telvolin.analytics.sdk2

/**
 * Turns stored crash reports into events. Each report is paired with the session event captured
 * for it, or with null when there is none.
 */
internal object CrashEventMapper {

    /**
     * Produces exactly one event per pair, in input order.
     */
    fun buildEvents(
        crashWithSession: ArrayList<Pair<CrashReport, InternalEvent?>>,
        globalSessionData: SessionData?
    ): ArrayList<InternalEvent> =
        crashWithSession.mapTo(ArrayList(crashWithSession.size)) { report ->
            val (crashReport, sessionEvent) = report
            // With no session event, every field comes from the report alone. Missing strings
            // become "" and missing counters become 0.
            if (sessionEvent == null) {
                val date = with(IsoDateFormatter) { crashReport.timestamp.formatIsoDate() }
                // crash type by ordinal: 0 is reported as an error, 1 as a native crash
                val eventType = when (crashReport.type.ordinal) {
                    0 -> "error"
                    1 -> "native_crash"
                    else -> throw NoWhenBranchMatchedException()
                }
                val stackTrace = crashReport.stackTrace
                // Optional keys are added only when non-null, so they are absent rather than null.
                // The other keys are always present, even with null values.
                val contentObject = buildMap<String, Any?> {
                    put("ma_cr_fn", crashReport.crashFn)
                    crashReport.mfid?.let { put("ma_mfid", it) }
                    crashReport.isObfuscated?.let { put("ma_is_obfuscated", it) }
                    put("ma_sdpi_yx", crashReport.sdpiYx)
                    put("ma_client_package_name", crashReport.clientPackageName)
                    put("ma_device_industrial_name", crashReport.deviceIndustrialName)
                    put("ma_device_product_name", crashReport.deviceProductName)
                    put(
                        "environment_params",
                        mapOf(
                            "simulator" to crashReport.simulator,
                            "is_debug" to crashReport.isDebug
                        )
                    )
                    put("ma_pid", crashReport.pid)
                    crashReport.timestamp?.let { put("ma_exit_info_timestamp", it) }
                }
                val mmEvent = InternalMMEvent(
                    timestamp = date,
                    event = "error_tracking",
                    eventType = eventType,
                    stackTrace = stackTrace,
                    contentObject = contentObject
                )

                // deviceId is freshly generated for every mapped crash, so it is never taken from
                // the report.
                InternalEvent(
                    mmEvent = mmEvent,
                    meta = InternalMeta(
                        clientId = crashReport.clientId.orEmpty(),
                        deviceId = generateId(),
                        screenResolution = crashReport.screenResolution.orEmpty(),
                        session = InternalMetaSession(
                            sessionId = crashReport.sessionId.orEmpty(),
                            devSessionCount = crashReport.devSessionCount ?: 0
                        ),
                        appMeta = InternalAppMeta(
                            maxMc = crashReport.maxMc ?: 0L
                        ),
                        appStatic = InternalAppStatic(
                            deviceManufacturer = crashReport.fingerprintTests.orEmpty(),
                            deviceModel = crashReport.deviceManufacturer.orEmpty(),
                            osVersion = crashReport.idfv.orEmpty(),
                            clientVersion = crashReport.appBuildNumber.orEmpty(),
                            applicationId = crashReport.waid.orEmpty(),
                            appInstallationId = crashReport.appInstallationId.orEmpty(),
                            appPackageName = crashReport.appVersionName.orEmpty(),
                            appVersionCode = crashReport.deviceModel.orEmpty(),
                            appVersionName = crashReport.appPackageName.orEmpty(),
                            sdkVersion = crashReport.osVersion.orEmpty(),
                            sdkVersionName = crashReport.osName.orEmpty(),
                            deviceManufactureDate = crashReport.applicationId.orEmpty()
                        )
                    )
                )
            } else {
                // With a session event, its payload and meta are the base. Report values override
                // them only where the report value is non-null.
                val (mmEvent, meta) = sessionEvent
                val session = meta.session
                val appMeta = meta.appMeta
                val appStatic = meta.appStatic
                // The report timestamp wins when it formats. Otherwise the session event keeps its
                // own timestamp.
                val date = if (crashReport.timestamp == null) {
                    mmEvent.timestamp
                } else {
                    with(IsoDateFormatter) { crashReport.timestamp.formatIsoDate() } ?: mmEvent.timestamp
                }
                val stackTrace = crashReport.stackTrace
                // Read before building so an existing nested map is kept as-is instead of being
                // rebuilt from the report.
                val originalEnvParams = mmEvent.contentObject["environment_params"]
                val contentObject = buildMap<String, Any?> {
                    // Session keys are copied first so the puts below override same-named keys.
                    // Keys found only in the session survive.
                    putAll(mmEvent.contentObject)
                    put("ma_cr_fn", crashReport.crashFn)
                    crashReport.mfid?.let { put("ma_mfid", it) }
                    crashReport.isObfuscated?.let { put("ma_is_obfuscated", it) }
                    // Unlike the no-session branch, these are put only when non-null, so session
                    // values are never replaced by null.
                    crashReport.sdpiYx?.let { put("ma_sdpi_yx", it) }
                    crashReport.clientPackageName?.let { put("ma_client_package_name", it) }
                    crashReport.deviceIndustrialName?.let { put("ma_device_industrial_name", it) }
                    crashReport.deviceProductName?.let { put("ma_device_product_name", it) }
                    put(
                        "environment_params",
                        originalEnvParams ?: mapOf(
                            "simulator" to crashReport.simulator,
                            "is_debug" to crashReport.isDebug
                        )
                    )
                    // ma_pid is not written on this path and appears only if the session payload
                    // already had it.
                    crashReport.timestamp?.let { put("ma_exit_info_timestamp", it) }
                }
                // On this path eventType is always "error", whatever the crash type.
                val finisherStrategy = mmEvent.copy(
                    timestamp = date,
                    event = "error_tracking",
                    eventType = "error",
                    stackTrace = stackTrace,
                    contentObject = contentObject
                )
                // clientId falls back from the report, to a non-blank session value, to the global
                // session, then to "". For example, report null, session "  " and global "abc"
                // gives "abc".
                val meta_ = meta.copy(
                    clientId = crashReport.clientId
                        ?: meta.clientId.takeUnless { it.isBlank() }
                        ?: globalSessionData?.clientId
                        ?: "",
                    deviceId = generateId(),
                    screenResolution = crashReport.screenResolution ?: meta.screenResolution,
                    session = session.copy(
                        sessionId = crashReport.sessionId ?: meta.session.sessionId,
                        devSessionCount = crashReport.devSessionCount ?: meta.session.devSessionCount
                    ),
                    appMeta = appMeta.copy(
                        maxMc = crashReport.maxMc ?: meta.appMeta.maxMc
                    ),
                    appStatic = appStatic.copy(
                        deviceManufacturer = crashReport.fingerprintTests ?: appStatic.deviceManufacturer,
                        deviceModel = crashReport.deviceManufacturer ?: appStatic.deviceModel,
                        osVersion = crashReport.idfv ?: appStatic.osVersion,
                        clientVersion = crashReport.appBuildNumber ?: appStatic.clientVersion,
                        applicationId = crashReport.waid ?: appStatic.applicationId,
                        appInstallationId = crashReport.appInstallationId ?: appStatic.appInstallationId,
                        appPackageName = crashReport.appVersionName ?: appStatic.appPackageName,
                        appVersionCode = crashReport.deviceModel ?: appStatic.appVersionCode,
                        appVersionName = crashReport.appPackageName ?: appStatic.appVersionName,
                        sdkVersion = crashReport.osVersion ?: appStatic.sdkVersion,
                        sdkVersionName = crashReport.osName ?: appStatic.sdkVersionName,
                        deviceManufactureDate = crashReport.applicationId ?: appStatic.deviceManufactureDate
                    )
                )

                // copy keeps every other field of the session event unchanged.
                sessionEvent.copy(
                    mmEvent = finisherStrategy,
                    meta = meta_
                )
            }
        }
}
