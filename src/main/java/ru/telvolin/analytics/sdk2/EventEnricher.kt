/*
 * Turns queued emitter events into request payloads: createBatchRequest builds an enriched
 * analytics event, and createRequest builds an error-report event. Both start from
 * withDefaultSettings and withSampleRate. Each later step swaps in a new copy of the event with
 * extra fields instead of changing it in place. A collector started at construction raises
 * configChanged on every config emission, and createBatchRequest clears it again. That way the
 * config snapshot rides on only the first online batch after a change. Device identifiers are read
 * from IdentityStore, SessionStorage and AppInfoProvider on every call.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class EventEnricher(
    private val autoDataMergedCache: IdentityStore,
    private val settingsRepository: SessionStorage,
    private val configProvider: StateHolder,
    private val libBuildConfig: AppInfoProvider,
    private val dispatcherProvider: DispatcherProvider,
) : EventRequestFactory {

    /**
     * The collector coroutine writes this flag and createBatchRequest reads and clears it, so it
     * is atomic to be seen across threads.
     */
    private val configChanged = AtomicBoolean(false)

    init {
        // The scope's Job is never kept or cancelled, so collection lasts for as long as the flow
        // emits. If the flow replays its current value, as a StateFlow does, the flag is raised
        // right after construction.
        configProvider.stateFlow()
            .onEach { configChanged.set(true) }
            .launchIn(
                CoroutineScope(Job() + dispatcherProvider.defaultDispatcher),
            )
    }

    override fun createBatchRequest(
        event: EmitterEvent,
        interactionType: Int,
        connectionType: Int,
        isNowOnline: Boolean,
        sessionsWithRemovedEvent: List<SessionWithRemovedEvent>
    ): EnrichedEvent {
        // Any of these four values may be null. Nulls are dropped further down rather than written
        // as empty fields.
        val mobileId = autoDataMergedCache.getVendorService()
        val mobileToken = settingsRepository.getToken()
        // device goes to the industrial-name key and product to the device-model key, as the
        // fields array below shows.
        val productIndustrialName = libBuildConfig.device
        val deviceModel = libBuildConfig.product
        val rawEventData = RawEventData(
            event = event,
            interactionType = interactionType,
            connectionType = connectionType,
            isNowOnline = isNowOnline,
            mobileId = mobileId,
            mobileToken = mobileToken,
            productIndustrialName = productIndustrialName,
            deviceModel = deviceModel,
            sessionsWithRemovedEvents = sessionsWithRemovedEvent
        )
        // interactionType is passed in as the sample rate. The resulting copy is what the steps
        // below keep replacing.
        var enrichedEvent = event.withDefaultSettings()
            .withSampleRate(
                sampleRate = interactionType,
            )
        val meta = enrichedEvent.event.meta
        // Each level is rebuilt with copy because the nested data is replaced, not mutated.
        // connectionType is stored as its decimal string, so 3 becomes "3".
        enrichedEvent = enrichedEvent.copy(
            event = enrichedEvent.event.copy(
                meta = meta.copy(
                    appMeta = meta.appMeta.copy(connectionType = connectionType.toString()),
                ),
            ),
        )
        val fields = arrayOf(
            FIELD_MOBILE_TOKEN to mobileToken,
            FIELD_MOBILE_ID to mobileId,
            FIELD_PRODUCT_INDUSTRIAL_NAME to productIndustrialName,
            FIELD_DEVICE_MODEL to deviceModel,
        )
        // Pairs with a null value are skipped. For example, with token and id null and both build
        // strings set, fieldsMap holds just the two device keys.
        val fieldsMap = fields.mapNotNull {
            it.second?.let { value ->
                it.first to value
            }
        }.toMap()
        // When nothing is present, contentObject is left untouched. putAll overwrites any existing
        // entry that has the same key.
        if (fieldsMap.isNotEmpty()) {
            val mmEvent = enrichedEvent.event.mmEvent
            val contentObject = mmEvent.contentObject.toMutableMap()
            contentObject.putAll(fieldsMap)
            enrichedEvent = enrichedEvent.copy(
                event = enrichedEvent.event.copy(mmEvent = mmEvent.copy(contentObject = contentObject.toMap())),
            )
        }
        // The snapshot is attached only when online. An offline batch therefore leaves the flag
        // raised, and the next online batch carries the snapshot.
        if (rawEventData.isNowOnline && configChanged.get()) {
            configChanged.set(false)
            // This reads the value at build time, not the emission that raised the flag, so
            // several quick changes yield one snapshot of the latest state.
            val configState = configProvider.stateFlow().value
            enrichedEvent = enrichedEvent.withExtra(
                ETALON_FIELD_CONFIG_STATE,
                mapOf(
                    "networkTrafficEnabled" to configState.networkTrafficEnabled,
                    "crashReportingEnabled" to configState.crashReportingEnabled,
                    "appStartMetricEnabled" to configState.performance.appStartMetricEnabled,
                    "collectUiMetricsEnabled" to configState.performance.collectUIMetricsEnabled,
                    "eventStorageLimit" to configState.eventStorageLimit,
                    "activeTimeout" to configState.activeTimeout,
                    "backgroundTimeout" to configState.backgroundTimeout,
                    "anrEnabled" to configState.anrCfg.monitoringEnabled,
                    "anrPeriodSec" to configState.anrCfg.monitoringTimeout,
                ),
            )
        }
        // The event's eventId is returned only when removal counts were actually attached to this
        // event; otherwise the result is null.
        val removedEventId = if (rawEventData.isNowOnline && rawEventData.sessionsWithRemovedEvents.isNotEmpty()) {
            val dateOfRemovedEvent = enrichedEvent.eventId
            // associate keeps the last entry for a repeated sessionId. Two entries for session "a"
            // with counts 2 and 5 give {a=5}, not 7.
            val deletedEvents = rawEventData.sessionsWithRemovedEvents.associate {
                it.sessionId to it.countRemoved
            }
            enrichedEvent = enrichedEvent.withExtra(EVENT_DATE_REMOVED, deletedEvents)
            dateOfRemovedEvent
        } else {
            null
        }
        return EnrichedEvent(enrichedEvent, removedEventId)
    }

    override fun createRequest(
        event: EmitterEvent,
        type: Int,
    ): RichEmitterError {
        // Uses the same default and sample-rate steps as batches, then sets the crash cause from
        // the library package name.
        val crashCause = event.withDefaultSettings()
            .withSampleRate(sampleRate = type)
            .setCrashCause(libBuildConfig.libraryPackage)

        // The error-storage limit is read from the config's current value at the moment the
        // request is built.
        val crashCauseWithCacheLimit = crashCause.withExtra(
            EXTRA_FIELD_ERROR_CACHE_LIMIT,
            configProvider.stateFlow().value
                .errorsStorageLimit,
        )
        return RichEmitterError(crashCauseWithCacheLimit)
    }

    private fun EmitterEvent.setCrashCause(
        libraryPackageName: String,
    ): EmitterEvent {
        val eventValue = this
        val mmEvent = eventValue.event.mmEvent
        // This is a case-sensitive substring match: any stack trace text containing the package
        // name counts as coming from the library.
        val isCrash = mmEvent.stackTrace.contains(libraryPackageName, false)
        // An error or custom_error event whose trace names the package gets the SDK cause. A
        // non-error, non-custom event keeps its own cause. An error event whose trace lacks the
        // package gets an empty cause.
        val crashCause = when {
            (eventValue.event.isErrorEvent || mmEvent.eventType == EVENT_CUSTOM_ERROR) &&
                    isCrash -> ETALON_METRICA_CAUSE_SDK
            !eventValue.event.isErrorEvent && mmEvent.eventType != EVENT_CUSTOM_ERROR -> mmEvent.crashCause
            !isCrash -> "" //not crash
            else -> mmEvent.crashCause
        }

        return eventValue.copy(
            event = eventValue.event.copy(mmEvent = mmEvent.copy(crashCause = crashCause)),
        )
    }

    companion object {
        private const val FIELD_MOBILE_TOKEN = "ma_id"
        private const val FIELD_MOBILE_ID = "ma_client_package_name"
        private const val FIELD_PRODUCT_INDUSTRIAL_NAME = "ma_device_industrial_name"
        private const val FIELD_DEVICE_MODEL = "ma_device_product_name"
        private const val ETALON_FIELD_CONFIG_STATE = "ma_config_state"
        private const val EXTRA_FIELD_ERROR_CACHE_LIMIT = "ma_mc_cache_limit"
        private const val EVENT_CUSTOM_ERROR = "custom_error"
        private const val ETALON_METRICA_CAUSE_SDK = "sdk_mtsa"
        const val EVENT_DATE_REMOVED = "ma_deleted_events"
    }
}

/** What one batch request is built from. */
private data class RawEventData(
    val event: EmitterEvent,
    val interactionType: Int,
    val connectionType: Int,
    val isNowOnline: Boolean,
    val mobileId: String?,
    val mobileToken: String?,
    val productIndustrialName: String?,
    val deviceModel: String?,
    val sessionsWithRemovedEvents: List<SessionWithRemovedEvent>,
)
