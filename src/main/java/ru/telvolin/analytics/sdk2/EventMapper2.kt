/*
 * Turns each public Event subtype into an InternalEvent that wraps an InternalMMEvent, cropping
 * names, titles and dimension maps to the limits in ShrinkerConfig. The custom, screen, error and
 * app branches run their truncations first. They then pass the collected crop metadata to
 * cropDimensionsWithExtra, which stores it under "too_long_data_params" in the content map, and
 * call addUserId last on the ecosystem map. The two e-commerce subtypes go to their own builders,
 * and any other subtype gets a fixed placeholder. The object holds no state, so each call depends
 * only on its arguments.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.publicapi.MtsDimensions
import ru.telvolin.analytics.sdk2.publicapi.event.Event

object EventMapper2 {

    /**
     * Dispatches on the runtime subtype. Any Event subtype without its own branch falls into the
     * else placeholder, so a new subtype needs a branch placed before it.
     */
    @JvmStatic
    fun mapEvent(event: Event, shrinkerCfg: ShrinkerConfig, userIdValue: String?): InternalEvent {
        return when (event) {
            is Event.CustomEvent -> {
                // This mutable copy is only read in this branch and is passed to both crop
                // functions.
                val customDimensions = event.customDimensions.toMutableMap()
                // The raw event name, possibly null, is cropped to eventNameLength; the result
                // gives both the name that is sent and an entry for too_long_data_params.
                val eventNameCrop = MapTruncator.truncateString(
                    sizeLimit = shrinkerCfg.eventNameLength,
                    original = event.eventName,
                    key = "ma_event"
                )
                // Only an empty screenName falls back to the ScreenName dimension, then to "". For
                // example, screenName "" with ScreenName = "Home" gives the title "Home" before
                // cropping; a non-empty screenName always wins.
                val screenName = event.screenName.ifEmpty { customDimensions["ScreenName"] as String? } ?: ""
                val screenNameCrop = MapTruncator.truncateString(
                    sizeLimit = shrinkerCfg.eventTitleLength,
                    original = screenName,
                    key = "ma_title"
                )
                // Its value becomes the ecosystem map that later receives UserID, and its metadata
                // must be passed on below or it would be lost.
                val customDimensionsCrop = cropCustomDimensions(customDimensions, shrinkerCfg)
                // Combines the metadata of the three earlier crops; with Map.plus, an entry from a
                // later map replaces an earlier one under the same key.
                val additionalCrop = cropDimensionsWithExtra(
                    customDimensions = customDimensions,
                    shrinkerCfg = shrinkerCfg,
                    additionalCroppedData = eventNameCrop.croppedMetadata
                        .plus(screenNameCrop.croppedMetadata)
                        .plus(customDimensionsCrop.croppedMetadata)
                )
                // UserID is added after all cropping, so it is never truncated and never appears
                // in too_long_data_params.
                val customDimensionsWithUserId = addUserId(userIdValue, customDimensionsCrop.value)
                // Only a name equal to "scrn" ignoring case gives screenview; a null name makes
                // ?.lowercase() null and so gives "event". The sent name keeps its case, so "SCRN"
                // is sent as "SCRN" with type screenview.
                val mmEvent = InternalMMEvent(
                    event = eventNameCrop.value,
                    eventType = if (event.eventName?.lowercase() == "scrn") {
                        "screenview"
                    } else {
                        "event"
                    },
                    title = screenNameCrop.value,
                    ecosystemObject = customDimensionsWithUserId,
                    contentObject = additionalCrop.value
                )

                InternalEvent(mmEvent)
            }

            is Event.ScreenEvent -> {
                val customDimensions = event.customDimensions.toMutableMap()
                val eventNameCrop = MapTruncator.truncateString(
                    sizeLimit = shrinkerCfg.eventNameLength,
                    original = event.eventName,
                    key = "ma_event"
                )
                val screenName = event.screenName.ifEmpty { customDimensions["ScreenName"] as String? } ?: ""
                val screenNameCrop = MapTruncator.truncateString(
                    sizeLimit = shrinkerCfg.eventTitleLength,
                    original = screenName,
                    key = "ma_title"
                )
                val customDimensionsCrop = cropCustomDimensions(customDimensions, shrinkerCfg)
                val additionalCrop = cropDimensionsWithExtra(
                    customDimensions = customDimensions,
                    shrinkerCfg = shrinkerCfg,
                    additionalCroppedData = eventNameCrop.croppedMetadata
                        .plus(screenNameCrop.croppedMetadata)
                        .plus(customDimensionsCrop.croppedMetadata)
                )
                val customDimensionsWithUserId = addUserId(userIdValue, customDimensionsCrop.value)
                // Here eventType is fixed to screenview whatever the name, while the custom branch
                // derives it from the name.
                val mmEvent = InternalMMEvent(
                    event = eventNameCrop.value,
                    eventType = "screenview",
                    title = screenNameCrop.value,
                    ecosystemObject = customDimensionsWithUserId,
                    contentObject = additionalCrop.value
                )

                InternalEvent(mmEvent)
            }

            is Event.ErrorEvent -> {
                val customDimensions = event.customDimensions.toMutableMap()
                val screenName = event.screenName.ifEmpty { customDimensions["ScreenName"] as String? } ?: ""
                val screenNameCrop = MapTruncator.truncateString(
                    sizeLimit = shrinkerCfg.eventTitleLength,
                    original = screenName,
                    key = "ma_title"
                )
                val customDimensionsCrop = cropCustomDimensions(customDimensions, shrinkerCfg)
                // The error message is only cut to stacktraceLength; its cut is not reported in
                // "too_long_data_params". A null result from format becomes "".
                val hitNetworkError = ThrowableFormatter.format(event.errMsg, event.throwable).orEmpty()
                    .take(shrinkerCfg.stacktraceLength)
                // There is no event-name crop in this branch, so too_long_data_params holds only
                // title, ecosystem and content-side entries.
                val customDimensionsCropWithExtra = cropDimensionsWithExtra(
                    customDimensions = customDimensions,
                    shrinkerCfg = shrinkerCfg,
                    additionalCroppedData = screenNameCrop.croppedMetadata
                        .plus(customDimensionsCrop.croppedMetadata)
                )
                val customDimensionsWithUserId = addUserId(userIdValue, customDimensionsCrop.value)
                // The name and type are constants, so the event's own name plays no part; the
                // formatted error goes into stackTrace.
                val mmEvent = InternalMMEvent(
                    event = "error_tracking",
                    eventType = "custom_error",
                    title = screenNameCrop.value,
                    stackTrace = hitNetworkError,
                    ecosystemObject = customDimensionsWithUserId,
                    contentObject = customDimensionsCropWithExtra.value
                )

                InternalEvent(mmEvent)
            }

            is Event.AppEvent -> {
                val customDimensions = event.customDimensions.toMutableMap()
                // Lowercased only to choose the sent name: "" and null become "event", any casing
                // of "scrn" becomes "scrn", and other names are sent as given, so "Click" stays
                // "Click". eventType below is still checked against the raw name.
                val lowercaseEvent = event.eventName?.lowercase()
                val eventNameCrop = MapTruncator.truncateString(
                    sizeLimit = shrinkerCfg.eventNameLength,
                    original = when (lowercaseEvent) {
                        "", null -> "event"
                        "scrn" -> "scrn"
                        else -> event.eventName
                    },
                    key = "ma_event"
                )
                // Unlike the other branches, only a null screenName falls back to the ScreenName
                // dimension; an empty string is kept and gives an empty title.
                val screenName = event.screenName ?: customDimensions["ScreenName"] as String? ?: ""
                val screenNameCrop = MapTruncator.truncateString(
                    sizeLimit = shrinkerCfg.eventTitleLength,
                    original = screenName,
                    key = "ma_title"
                )
                // Only non-null fields are added, so a missing field leaves no key at all rather
                // than a null value. This map feeds ecosystemObject, not contentObject.
                val appEventMap = buildMap<String, Any> {
                    // Stored unconditionally with the raw name, not the normalized one chosen
                    // above, so an empty name sent as "event" stays empty here.
                    put("EventName", event.eventName)
                    // The keys mostly mirror the field names, but some differ: aId is stored as
                    // AdvertID, dId as DeviceID, mClientId as mclientID and eventProductAvailable
                    // as EventProductAvailability. Downstream code sees only these keys.
                    event.timeStamp?.let { put("TimeStamp", it) }
                    event.clientId?.let { put("ClientID", it) }
                    event.mClientId?.let { put("mclientID", it) }
                    event.sessionId?.let { put("SessionID", it) }
                    event.hitId?.let { put("HitID", it) }
                    event.screenName?.let { put("ScreenName", it) }
                    event.eventLabel?.let { put("EventLabel", it) }
                    event.eventCategory?.let { put("EventCategory", it) }
                    event.eventContent?.let { put("EventContent", it) }
                    event.eventContext?.let { put("EventContext", it) }
                    event.eventValue?.let { put("EventValue", it) }
                    event.interactionType?.let { put("InteractionType", it) }
                    event.eventAction?.let { put("EventAction", it) }
                    event.touchPoint?.let { put("TouchPoint", it) }
                    event.buttonLocation?.let { put("ButtonLocation", it) }
                    event.projectName?.let { put("ProjectName", it) }
                    event.region?.let { put("Region", it) }
                    event.currentTariff?.let { put("CurrentTariff", it) }
                    event.userAuth?.let { put("UserAuth", it) }
                    // A UserID set on the event makes addUserId keep it instead of the userIdValue
                    // argument.
                    event.userId?.let { put("UserID", it) }
                    event.profileType?.let { put("ProfileType", it) }
                    event.appsflyerID?.let { put("AppsFlyerID", it) }
                    event.grClientId?.let { put("GRClientID", it) }
                    event.mtsIdAuthState?.let { put("MtsIDAuthState", it) }
                    event.grId?.let { put("GRID", it) }
                    event.aId?.let { put("AdvertID", it) }
                    event.dId?.let { put("DeviceID", it) }
                    event.multiAccountType?.let { put("MultiAccountType", it) }
                    event.accountType?.let { put("AccountType", it) }
                    event.productId?.let { put("ProductId", it) }
                    event.productName?.let { put("ProductName", it) }
                    event.productCategory?.let { put("ProductCategory", it) }
                    event.filterName?.let { put("FilterName", it) }
                    event.funnelName?.let { put("funnelName", it) }
                    event.funnelStep?.let { put("funnelStep", it) }
                    event.formId?.let { put("FormID", it) }
                    event.formOrderId?.let { put("FormOrderId", it) }
                    event.bannerName?.let { put("BannerName", it) }
                    event.bannerId?.let { put("BannerId", it) }
                    event.abName?.let { put("abName", it) }
                    event.abVariant?.let { put("abVariant", it) }
                    event.paymentType?.let { put("PaymentType", it) }
                    event.deliveryType?.let { put("DeliveryType", it) }
                    event.eventPosition?.let { put("EventPosition", it) }
                    event.eventProductPromoLabel?.let { put("EventProductPromoLabel", it) }
                    event.eventProductAvailable?.let { put("EventProductAvailability", it) }
                    event.eventProductDeliveryTerms?.let { put("EventProductDeliveryTerms", it) }
                    event.appTheme?.let { put("AppTheme", it) }
                    event.crossSessionId?.let { put("CrossSessionID", it) }
                    event.eco?.let { put("Eco", it) }
                }
                // This crop uses the ecosystem short length with no ignored keys. The ignored keys
                // and eventValueShortLength apply only to customDimensions, inside
                // cropDimensionsWithExtra.
                val appEventMapCrop = MapTruncator.truncateMapByStage(
                    toShrinkMap = appEventMap,
                    stageCfg = CropLimits(
                        longLengthIndex = shrinkerCfg.longValuesLimit,
                        longLength = shrinkerCfg.eventValueLongLength,
                        length = shrinkerCfg.eventEcoValueShortLength
                    )
                )
                // For AppEvent, customDimensions go only into contentObject and never pass through
                // cropCustomDimensions.
                val additionalCrop = cropDimensionsWithExtra(
                    customDimensions = customDimensions,
                    shrinkerCfg = shrinkerCfg,
                    additionalCroppedData = eventNameCrop.croppedMetadata
                        .plus(screenNameCrop.croppedMetadata)
                        .plus(appEventMapCrop.croppedMetadata)
                )
                // Here the ecosystem object is the cropped field map rather than the custom
                // dimensions.
                val customDimensionsWithUserId = addUserId(userIdValue, appEventMapCrop.value)
                val mmEvent = InternalMMEvent(
                    event = eventNameCrop.value,
                    eventType = if (event.eventName?.lowercase() == "scrn") {
                        "screenview"
                    } else {
                        "event"
                    },
                    title = screenNameCrop.value,
                    ecosystemObject = customDimensionsWithUserId,
                    contentObject = additionalCrop.value
                )

                InternalEvent(mmEvent)
            }

            is Event.EcommerceGA4Event -> {
                // E-commerce events do not go through this object's crops or the
                // too_long_data_params merge; any limits come from the called builder.
                EcommerceGA4EventMapper.toAnalyticsEvent(event, shrinkerCfg, userIdValue)
            }

            is Event.EcommerceUAEvent -> {
                // Same as above: cropping and UserID handling depend entirely on
                // buildEcommerceEvent.
                buildEcommerceEvent(event, shrinkerCfg, userIdValue)
            }

            else -> run {
                // Logged only at verbose level; the event is still returned, not dropped.
                Logger.v("MA_TRACKER", "Unsupported Event2:${event::class.java.simpleName}")
                // The placeholder has no title, ecosystem map, UserID or too_long_data_params,
                // only this marker in contentObject.
                val customDimensions = buildMap<String, Any> {
                    put("unsupported_event_type", "InternalEvent")
                }
                val mmEvent = InternalMMEvent(
                    event = "event",
                    eventType = "event",
                    contentObject = customDimensions
                )

                InternalEvent(mmEvent)
            }
        }
    }

    /**
     * This method writes its crop metadata nowhere itself; each caller must pass it to
     * cropDimensionsWithExtra, or the cut is not reported.
     */
    @JvmStatic
    fun cropCustomDimensions(
        customDimensions: Map<String, Any?>,
        shrinkerCfg: ShrinkerConfig
    ): ShrinkResult<Map<String, Any?>> {
        // Only the second half of the filter result is used here, while cropDimensionsWithExtra
        // uses the first half. In the Custom, Screen and Error branches they end up in ecosystemObject
        // and contentObject respectively.
        val (_, mapOfString) = MapKeyFilter.filter(
            stringAnyMap = customDimensions,
            keysInLowercase = MtsDimensions.keysInLowercase
        )

        // Uses eventEcoValueShortLength and no ignored keys, unlike cropDimensionsWithExtra,
        // which uses eventValueShortLength and contentObjectIgnoreKeys.
        return MapTruncator.truncateMapByStageKeys(
            toShrinkMap = mapOfString,
            stageCfg = CropLimits(
                longLengthIndex = shrinkerCfg.longValuesLimit,
                longLength = shrinkerCfg.eventValueLongLength,
                length = shrinkerCfg.eventEcoValueShortLength
            ),
            truncationKeys = null
        )
    }

    /**
     * Crops the content side of the dimensions, then appends too_long_data_params holding the
     * caller's metadata plus this crop's own. It returns empty metadata, so the report lives only
     * inside the value.
     */
    @JvmStatic
    fun cropDimensionsWithExtra(
        customDimensions: Map<String, Any?>,
        shrinkerCfg: ShrinkerConfig,
        additionalCroppedData: Map<String, Int>,
    ): ShrinkResult<Map<String, Any?>> {
        // Filters the full dimensions again, independently of the filter in cropCustomDimensions.
        val (filteredDimensions, _) = MapKeyFilter.filter(
            stringAnyMap = customDimensions,
            keysInLowercase = MtsDimensions.keysInLowercase
        )
        val truncateMapByStageKeys = MapTruncator.truncateMapByStageKeys(
            toShrinkMap = filteredDimensions,
            stageCfg = CropLimits(
                longLengthIndex = shrinkerCfg.longValuesLimit,
                longLength = shrinkerCfg.eventValueLongLength,
                length = shrinkerCfg.eventValueShortLength
            ),
            truncationKeys = shrinkerCfg.contentObjectIgnoreKeys
        )
        //собираем воедино информацию по уже проведенной обрезке параметров
        val croppedCustomDimension = truncateMapByStageKeys.croppedMetadata
        // The key is added even when nothing was cut, as an empty map. On a shared key, this
        // crop's entry overrides the caller's: a caller map {A:1} plus this crop's {A:2} gives
        // {A:2}.
        val trimmDimensionInfo = mapOf("too_long_data_params" to additionalCroppedData.plus(croppedCustomDimension))
        //добавляем в мапу события информацию по уже проведенной обрезке
        val croppedStatusInCustomDimension = (truncateMapByStageKeys.value + trimmDimensionInfo) to emptyMap<String, Int>()

        // Because the right side of + wins, a dimension already named too_long_data_params is
        // replaced by the report, and the returned croppedMetadata is always empty.
        return ShrinkResult(
            value = croppedStatusInCustomDimension.first,
            croppedMetadata = croppedStatusInCustomDimension.second
        )
    }

    /**
     * A null userId leaves the map as it is, and a non-null UserID entry is kept. Otherwise UserID
     * is added: with "u1", the map {} gives {UserID: "u1"}, and {UserID: null} has its null
     * replaced by "u1".
     */
    @JvmStatic
    fun addUserId(userId: String?, stringAnyMap: Map<String, Any?>): Map<String, Any?> {
        return when {
            userId == null -> stringAnyMap
            stringAnyMap["UserID"] != null -> stringAnyMap
            else -> stringAnyMap.plus("UserID" to userId)
        }
    }

}
