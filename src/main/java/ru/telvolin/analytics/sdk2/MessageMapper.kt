/*
 * Converts analytics events between the SDK's internal model and the generated protobuf messages,
 * in both directions. Outbound, toListMessageRequest passes each queued EmitterEvent through
 * toMessageRequestBuilder. That copies every meta field and turns the three free-form event maps
 * into MapField builders, using toMapField or the depth-limited toMapFieldWithDepth. Inbound,
 * fromProtoBytes parses one serialized MessageRequest and rebuilds the internal objects, using
 * fromMapField to turn map fields back into LinkedHashMaps. The object holds no state, so its
 * functions can be called in any order.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.proto.AppMeta
import ru.telvolin.analytics.sdk2.proto.AppStatic
import ru.telvolin.analytics.sdk2.proto.ListMapsField
import ru.telvolin.analytics.sdk2.proto.ListMessageRequest
import ru.telvolin.analytics.sdk2.proto.MapField
import ru.telvolin.analytics.sdk2.proto.MessageRequest
import ru.telvolin.analytics.sdk2.proto.MetaSession
import ru.telvolin.analytics.sdk2.proto.MmEvent
import ru.telvolin.analytics.sdk2.proto.MmMeta
import ru.telvolin.analytics.sdk2.proto.NullValue
import ru.telvolin.analytics.sdk2.proto.Value

internal object MessageMapper {
    /**
     * Builds one batch request from the queued events, keeping their order; an empty list yields a
     * request with no messages. Only the inner InternalEvent of each EmitterEvent is read.
     */
    @JvmStatic
    fun toListMessageRequest(internalEvents: List<EmitterEvent>): ListMessageRequest {
        val builder = ListMessageRequest.newBuilder()
        internalEvents.forEach { event ->
            val mappedMessage = toMessageRequestBuilder(event.event)
            builder.addMessageRequest(mappedMessage)
        }
        val result = builder.build() as ListMessageRequest
        // Verbose log of the full request text, which includes the device identifiers and IP
        // addresses copied from meta.
        Logger.v("MA_EMITTER", "Internal to proto request:$result")
        return result
    }

    /**
     * Copies one internal event into a MessageRequest builder and leaves building to the caller.
     * Meta goes into MmMeta with its nested MetaSession, AppMeta and AppStatic, and the event
     * itself goes into MmEvent.
     */
    @JvmStatic
    fun toMessageRequestBuilder(internalEvent: InternalEvent): MessageRequest.Builder {
        val builder: MessageRequest.Builder = MessageRequest.newBuilder()
        val meta = internalEvent.meta
        // clientId, r, sr and language go straight into MmMeta; the session, app meta and app
        // static blocks are attached to this same builder further down.
        val mmMetaBuilder = MmMeta.newBuilder()
            .setMaClientId(meta.clientId)
            .setMaR(meta.r)
            .setMaSr(meta.sr)
            .setMaLanguage(meta.language)
        val session = meta.session
        val metaSession = MetaSession.newBuilder()
            .setMaSid(session.sid)
            .setMaMc(session.mc)
            .setMaSc(session.sc)
            .setMaDevSc(session.devSc)

        // deeplinkMc is sent only when it is non-null and above zero, and it is sent as text. For
        // example, 3 becomes "3", while 0 or null leave the field unset, which fromProtoBytes
        // later reads back as null.
        session.deeplinkMc?.takeIf { it > 0 }?.let {
            metaSession.setMaDeeplinkMc("${session.deeplinkMc}")
        }

        val appMeta1 = meta.appMeta
        mmMetaBuilder.setMetaSession(metaSession)
            .setAppMeta(
                AppMeta.newBuilder()
                    .setMaFingerprintApp(appMeta1.fingerprintApp)
                    .setMaAttempt(appMeta1.attempt)
                    .setMaInteractionType(appMeta1.interactionType)
                    .setMaConnectionType(appMeta1.connectionType)
                    .setMaAppCity(appMeta1.appCity)
                    .setMaCountryIso(appMeta1.countryIso)
                    .setMaOperatorName(appMeta1.operatorName)
                    .setMaDeviceIpv6(appMeta1.deviceIpv6)
                    .setMaMcc(appMeta1.mcc)
                    .setMaMnc(appMeta1.mnc)
                    .setMaLaunchId(appMeta1.launchId)
                    .setMaMcCacheLimit(appMeta1.mcCacheLimit)
                    .setMaMaxMc(appMeta1.maxMc)
                    .setMaAuthState(appMeta1.authState)
                    .setMaDeviceIpv4(appMeta1.deviceIpv4)
                    .setMaLaunchId(appMeta1.launchId)
                    .build()
            )

        val appStatic = meta.appStatic
        mmMetaBuilder.setAppStatic(
            AppStatic.newBuilder()
                .setMaIfa(appStatic.ifa)
                .setMaGaid(appStatic.gaid)
                .setMaOaid(appStatic.oaid)
                .setMaWaid(appStatic.waid)
                .setMaIdfv(appStatic.idfv)
                .setMaFingerprintTests(appStatic.fingerprintTests)
                .setMaDeviceManufacturer(appStatic.deviceManufacturer)
                .setMaDeviceModel(appStatic.deviceModel)
                .setMaOsName(appStatic.osName)
                .setMaOsVersion(appStatic.osVersion)
                .setMaApplicationId(appStatic.applicationId)
                .setMaAppPackageName(appStatic.appPackageName)
                .setMaAppVersionName(appStatic.appVersionName)
                .setMaAppInstallationId(appStatic.appInstallationId)
                .setMaAppBuildNumber(appStatic.appBuildNumber)
                .setMaClientVersion(appStatic.clientVersion)
                .setMaDeviceFirmware(appStatic.deviceFirmware)
                .setMaBrand(appStatic.brand)
        )
        // Experiment variants are optional; when meta has none, the repeated field stays empty.
        meta.experimentVariants?.variants?.let { variants ->
            mmMetaBuilder.addAllExperimentVariants(variants)
        }
        // The generated setter builds MmMeta from the builder's contents at this call, so every
        // meta part has to be set on mmMetaBuilder before this line.
        builder.setMmMeta(mmMetaBuilder)

        val mmEvent = internalEvent.mmEvent
        val mmEventBuilder = MmEvent.newBuilder()
            .setMaTimestamp(mmEvent.timestamp)
            .setMaEvent(mmEvent.event)
            .setMaEventType(mmEvent.eventType)
            .setMaTitle(mmEvent.title)
            .setMaCrossLink(mmEvent.crossLink)
            .setStackTrace(mmEvent.stackTrace)

        // The crash cause is copied only for these three event types; for any other type the field
        // keeps its proto default even when crashCause holds a value.
        val isCrash = mmEvent.eventType == "error" ||
                mmEvent.eventType == "custom_error" ||
                mmEvent.eventType == "native_crash"
        if (isCrash) {
            mmEventBuilder.setMaCrashCause(mmEvent.crashCause)
        }

        // contentObject and ecosystemObject are flattened one level, with nested maps and lists
        // becoming JSON strings. eventData keeps up to five levels of map structure through
        // toMapFieldWithDepth.
        mmEventBuilder
            .setContentObject(toMapField(mmEvent.contentObject))
            .setMaEcosystemObject(toMapField(mmEvent.ecosystemObject))
            .setMaEventData(toMapFieldWithDepth(mmEvent.eventData, 5))
        // The same build-at-set rule as for MmMeta applies: the event builder must be complete
        // here.
        builder.setMmEvent(mmEventBuilder)
        return builder
    }

    /**
     * Rebuilds an InternalEvent from the bytes of a single MessageRequest; parseFrom throws on
     * malformed input, and nothing here catches it. Unset proto fields come back as their proto
     * defaults rather than null, except deeplinkMc.
     */
    @JvmStatic
    fun fromProtoBytes(bytes: ByteArray): InternalEvent {
        val proto = MessageRequest.parseFrom(bytes)
        val protoMmEvent = proto.mmEvent
        // Map values come back with widened types: an Int that was sent as a long returns as Long,
        // a Float returns as Double, and maps or lists that toMapField stored as JSON return as
        // String.
        val internalMmEvent = InternalMMEvent(
            timestamp = protoMmEvent.maTimestamp,
            event = protoMmEvent.maEvent,
            eventType = protoMmEvent.maEventType,
            title = protoMmEvent.maTitle,
            crossLink = protoMmEvent.maCrossLink,
            stackTrace = protoMmEvent.stackTrace,
            crashCause = protoMmEvent.maCrashCause,
            contentObject = fromMapField(protoMmEvent.contentObject),
            ecosystemObject = fromMapField(protoMmEvent.maEcosystemObject),
            eventData = fromMapField(protoMmEvent.maEventData)
        )
        val protoMmMeta = proto.mmMeta
        val protoSession = protoMmMeta.metaSession
        // toIntOrNull turns the text field back into an Int; anything that does not parse,
        // including the unset default, becomes null.
        val internalMetaSession = InternalMetaSession(
            sid = protoSession.maSid,
            mc = protoSession.maMc,
            sc = protoSession.maSc,
            devSc = protoSession.maDevSc,
            deeplinkMc = protoSession.maDeeplinkMc.toIntOrNull(),
        )
        val protoAppMeta = protoMmMeta.appMeta
        val internalAppMeta = InternalAppMeta(
            fingerprintApp = protoAppMeta.maFingerprintApp,
            attempt = protoAppMeta.maAttempt,
            interactionType = protoAppMeta.maInteractionType,
            connectionType = protoAppMeta.maConnectionType,
            appCity = protoAppMeta.maAppCity,
            countryIso = protoAppMeta.maCountryIso,
            operatorName = protoAppMeta.maOperatorName,
            deviceIpv6 = protoAppMeta.maDeviceIpv6,
            mcc = protoAppMeta.maMcc,
            mnc = protoAppMeta.maMnc,
            mcCacheLimit = protoAppMeta.maMcCacheLimit,
            maxMc = protoAppMeta.maMaxMc,
            authState = protoAppMeta.maAuthState,
            deviceIpv4 = protoAppMeta.maDeviceIpv4,
            launchId = protoAppMeta.maLaunchId
        )
        val protoAppStatic = protoMmMeta.appStatic
        val internalAppStatic = InternalAppStatic(
            ifa = protoAppStatic.maIfa,
            gaid = protoAppStatic.maGaid,
            oaid = protoAppStatic.maOaid,
            waid = protoAppStatic.maWaid,
            idfv = protoAppStatic.maIdfv,
            fingerprintTests = protoAppStatic.maFingerprintTests,
            deviceManufacturer = protoAppStatic.maDeviceManufacturer,
            deviceModel = protoAppStatic.maDeviceModel,
            osName = protoAppStatic.maOsName,
            osVersion = protoAppStatic.maOsVersion,
            applicationId = protoAppStatic.maApplicationId,
            appPackageName = protoAppStatic.maAppPackageName,
            appVersionName = protoAppStatic.maAppVersionName,
            appInstallationId = protoAppStatic.maAppInstallationId,
            appBuildNumber = protoAppStatic.maAppBuildNumber,
            clientVersion = protoAppStatic.maClientVersion,
            deviceFirmware = protoAppStatic.maDeviceFirmware,
            brand = protoAppStatic.maBrand,
        )

        val internalMmMeta = InternalMeta(
            clientId = protoMmMeta.maClientId,
            r = protoMmMeta.maR,
            sr = protoMmMeta.maSr,
            language = protoMmMeta.maLanguage,
            session = internalMetaSession,
            appMeta = internalAppMeta,
            appStatic = internalAppStatic,
            experimentVariants = protoMmMeta
                .experimentVariantsList
                ?.let(::ExperimentVariants)
        )
        // The reported size is the serialized size of the parsed message; if computing it throws,
        // the length of the input array is used instead.
        val messageSize = runCatching { proto.serializedSize }
            .getOrElse { bytes.size }
        return InternalEvent(
            mmEvent = internalMmEvent,
            meta = internalMmMeta,
            serializedProtoSize = messageSize
        )
    }

    /**
     * Flattens a map one level into a MapField. Scalars get typed values, null becomes NULL_VALUE,
     * and everything else, including nested maps and lists, becomes a JSON string via
     * toJsonString. For example, a map holding 2 under "n" and a list under "tags" yields a long 2
     * and a string for "tags".
     */
    @JvmStatic
    fun toMapField(map: Map<String, Any?>): MapField.Builder {
        return MapField.newBuilder().apply {
            map.forEach { (key, value) ->
                when (value) {
                    null -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setNullValue(NullValue.NULL_VALUE)
                                .build()
                        )
                    }

                    is String -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setStringValue(value)
                                .build()
                        )
                    }

                    is Long -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setLongValue(value)
                                .build()
                        )
                    }

                    is Int -> {
                        // Int and Long share the long slot, so the receiver cannot tell them
                        // apart.
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setLongValue(value.toLong())
                                .build()
                        )
                    }

                    is Boolean -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setBoolValue(value)
                                .build()
                        )
                    }

                    is Double -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setDoubleValue(value)
                                .build()
                        )
                    }

                    is Float -> {
                        // Float is widened to double, and the widened value can show extra digits:
                        // 0.1f becomes about 0.10000000149.
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setDoubleValue(value.toDouble())
                                .build()
                        )
                    }

                    is Map<*, *> -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setStringValue(value.toJsonString())
                                .build()
                        )
                    }

                    is List<*> -> {

                        putMapOfValues(
                            key, Value.newBuilder()
                                .setStringValue(value.toJsonString())
                                .build()
                        )
                    }

                    else -> {
                        // Any other type, such as a Char or a custom object, also goes through
                        // toJsonString.
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setStringValue(value.toJsonString())
                                .build()
                        )
                    }
                }
            }
        }
    }

    // Nested maps and lists of maps stay structured while depth allows; otherwise they are sent as JSON strings.
    @JvmStatic
    fun toMapFieldWithDepth(map: Map<String, Any?>, depth: Int): MapField.Builder {
        // toMessageRequestBuilder calls this with depth 5 for eventData: the top map runs at 5, a
        // nested map at 4, and so on down to depth 1. A map at the fifth level therefore turns its
        // own map and list values into JSON strings. Scalars are handled exactly as in toMapField.
        return MapField.newBuilder().apply {
            map.forEach { (key, value) ->
                when (value) {
                    null -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setNullValue(NullValue.NULL_VALUE)
                                .build()
                        )
                    }

                    is String -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setStringValue(value)
                                .build()
                        )
                    }

                    is Long -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setLongValue(value)
                                .build()
                        )
                    }

                    is Int -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setLongValue(value.toLong())
                                .build()
                        )
                    }

                    is Boolean -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setBoolValue(value)
                                .build()
                        )
                    }

                    is Double -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setDoubleValue(value)
                                .build()
                        )
                    }

                    is Float -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setDoubleValue(value.toDouble())
                                .build()
                        )
                    }

                    is Map<*, *> -> {
                        // A nested map is recursed into only when every key is a String; a map
                        // with any other key type, such as Int, is sent as JSON text instead. An
                        // empty map passes the check and becomes an empty nested MapField.
                        if (depth > 1) {
                            (value.takeIf { it.keys.all { k -> k is String } } as? Map<String, Any?>)?.let { newMap ->
                                putMapOfValues(
                                    key,
                                    Value.newBuilder()
                                        .setMapOfValues(toMapFieldWithDepth(newMap, depth - 1)).build()
                                )
                            } ?: run {
                                putMapOfValues(
                                    key, Value.newBuilder()
                                        .setStringValue(value.toJsonString())
                                        .build()
                                )
                            }
                        } else {
                            putMapOfValues(
                                key, Value.newBuilder()
                                    .setStringValue(value.toJsonString())
                                    .build()
                            )
                        }
                    }

                    is List<*> -> {
                        if (depth > 1) {
                            // The unchecked cast does not inspect elements. A non-map element
                            // makes the inlined map step throw, runCatching turns that into null,
                            // and the whole list then falls back to one JSON string. An empty list
                            // becomes an empty ListMapsField.
                            runCatching {
                                (value as List<Map<String, Any?>>)
                                    .map { map -> toMapFieldWithDepth(map, depth - 1) }
                            }.getOrNull()?.let { newList ->
                                val listField = ListMapsField
                                    .newBuilder()
                                    .apply {
                                        // Inserting each element at its own index on a fresh
                                        // builder appends them in order, so list positions are
                                        // preserved.
                                        newList.forEachIndexed { index, newField ->
                                            addMapFieldsList(index, newField)
                                        }
                                    }
                                putMapOfValues(
                                    key,
                                    Value.newBuilder()
                                        .setMapOfValuesList(listField)
                                        .build()
                                ) ?: run {
                                    putMapOfValues(
                                        key, Value.newBuilder()
                                            .setStringValue(value.toJsonString())
                                            .build()
                                    )
                                }
                            } ?: run {
                                // Reached when the cast or a nested conversion threw, so the list
                                // is kept as a single JSON string.
                                putMapOfValues(
                                    key, Value.newBuilder()
                                        .setStringValue(value.toJsonString())
                                        .build()
                                )
                            }
                        } else {
                            putMapOfValues(
                                key, Value.newBuilder()
                                    .setStringValue(value.toJsonString())
                                    .build()
                            )
                        }
                    }

                    else -> {
                        putMapOfValues(
                            key, Value.newBuilder()
                                .setStringValue(value.toJsonString())
                                .build()
                        )
                    }
                }
            }
        }
    }

    /**
     * Inverse of the two map encoders: each proto value is checked in the order null, string,
     * long, bool, double, nested map and list of maps, and the first case that is set decides the
     * stored Kotlin value. The LinkedHashMap keeps whatever order the proto map yields.
     */
    @JvmStatic
    fun fromMapField(field: MapField): LinkedHashMap<String, Any?> {
        return LinkedHashMap<String, Any?>().apply {
            field.mapOfValuesMap.forEach { entry ->
                put(
                    entry.key,
                    when {
                        entry.value.hasNullValue() -> null
                        entry.value.hasStringValue() -> entry.value.stringValue
                        entry.value.hasLongValue() -> entry.value.longValue
                        entry.value.hasBoolValue() -> entry.value.boolValue
                        entry.value.hasDoubleValue() -> entry.value.doubleValue
                        // Nested maps recurse; a failure is logged and null is stored under the
                        // key, rather than the whole event being aborted.
                        entry.value.hasMapOfValues() -> {
                            runCatching {
                                fromMapField(entry.value.mapOfValues)
                            }.onFailure { error ->
                                Logger.v("MA_EMITTER", "Failed to restore to Map:$error")
                            }.getOrNull()
                        }
                        // Each MapField in the list becomes its own LinkedHashMap; if any element
                        // fails, the failure is logged and the entire list is stored as null.
                        entry.value.hasMapOfValuesList() -> {
                            runCatching {
                                entry.value.mapOfValuesList.mapFieldsListList.map { field ->
                                    fromMapField(field)
                                }
                            }.onFailure { error ->
                                Logger.v("MA_EMITTER", "Failed to restore to ListMap:$error")
                            }.getOrNull()
                        }
                        else -> Unit
                    }
                )
            }
        }
    }
}
