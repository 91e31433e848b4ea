/*
 * Decides when to upload stored events and performs the upload. A combined flow of the idle flag,
 * the unsent count, the config and the connection state produces a send/no-send signal for the
 * monitoring collector and handler. Sending reads all stored events, enriches each one, posts the
 * batch, deletes the delivered events, reinserts failed and oversized ones, and passes lost ones
 * to a completion job. sendWithRetry repeats sendEvents with backoff until it succeeds or the
 * connection reports SecondMode, which it reads from the shared replay cache of networkStateFlow.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import ru.telvolin.analytics.sdk2.logger.Logger
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

class EventEmitterImpl(
    val eventsRepository: SessionDao,
    private val pureAutoDataCacheRepository: AppIdentityProvider,
    private val postCacheEnricher: EventRequestFactory,
    private val sessionsWithRemovedEventsRepo: ProcessorFrequencySource,
    private val networkRepository: RemoteRequestSource,
    private val configProvider: StateHolder,
    private val dispatchers: DispatcherProvider,
    val tag: String,
    networkConnectionDataSource: UpdatesProvider
) : Emitter {

    /**
     * Replay 1 keeps the latest idle flag so the combine sees it even when it subscribes later.
     * With no extra buffer, emitIdleState suspends while a subscriber has not yet taken the
     * previous value.
     */
    private val idleFinishedFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Lazily starts the upstream at the first subscriber and keeps it running. Replay 1 lets
     * sendWithRetry read the last connection state without collecting. Until the first update the
     * cache is empty, so firstOrNull returns null and the SecondMode check passes.
     */
    private val networkStateFlow: SharedFlow<ConnectionType> =
        networkConnectionDataSource.observeUpdates()
            .shareIn(
                CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher),
                SharingStarted.Lazily,
                1
            )

    init {

        val eventsCount = eventsRepository.getNotSendEventsCountFlow().distinctUntilChanged()

        // combine emits only after all four sources have emitted once. The onStart(false) lets the
        // count rule decide before any idle signal arrives.
        val isTimeToSendEvents: Flow<Boolean> = combine(
            idleFinishedFlow.onStart { emit(false) },
            eventsCount,
            configProvider.stateFlow(),
            networkStateFlow
        ) { isIdle: Boolean,
            count: Int,
            config: SdkConfig,
            networkState: ConnectionType ->
            val isNetworkOk = config.networkTrafficEnabled && networkState !is ConnectionType.SecondMode
            // With minEventsInCache 10, a count of 3 gives false while not idle and true once
            // idle. A count of 0 always gives false.
            val isTimeToSendEvents = isNetworkOk && (count >= config.minEventsInCache ||
                    (count > 0 && isIdle))
            Logger.v(
                tag, "Is time to send Events:$isTimeToSendEvents, isNetworkOk:$isNetworkOk" +
                        ", count:$count, batchSize:${config.minEventsInCache}" +
                        ", isIdleFinished:$isIdle"
            )
            isTimeToSendEvents
        }

        Logger.v(tag, "Init events emitter start")

        // catch sits after onEach, so exceptions from upstream and from the handler both reach the
        // error handler, and collection then stops. The new scope is not kept anywhere, so nothing
        // in this class cancels it.
        isTimeToSendEvents
            .onStart(TimeToSendMonitoringCollector(this))
            .onEach(TimeToSendMonitoringHandler(this))
            .catch(EmitterMonitoringErrorHandler(this))
            .launchIn(CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher))

        Logger.v(tag, "Init events emitter complete")
    }

    override suspend fun emitIdleState(isIdle: Boolean) {
        idleFinishedFlow.emit(isIdle)
    }

    /**
     * The loop has no attempt limit and ends only on success or SecondMode. Config is reread on
     * each pass, so retry timeout changes apply to the next delay.
     */
    suspend fun sendWithRetry(initialDelaySeconds: Long) {
        if (networkStateFlow.replayCache.firstOrNull() is ConnectionType.SecondMode) {
            Logger.w(tag, "Network is unavailable, aborting send events")
            return
        }

        var delaySeconds = initialDelaySeconds
        var isSent: Boolean = sendEvents()
        while (!isSent) {
            val config = configProvider.stateFlow().value
            delaySeconds = EventListUtils.computeBackoff(
                delaySeconds,
                config.sendRetryTimeout,
                config.sendRetryTimeoutMax
            )

            Logger.v(tag, "Send failed, retrying after delay, timeout:$delaySeconds seconds")
            // sleepForDuration takes milliseconds and returns the elapsed Duration.
            val elapsed = sleepForDuration(delaySeconds * 1000)
            Logger.d(tag, "Events retry timeout delay:${elapsed.toLong(DurationUnit.SECONDS)} seconds finished")

            if (networkStateFlow.replayCache.firstOrNull() is ConnectionType.SecondMode) {
                Logger.w(tag, "Network is unavailable, aborting send events")
                return
            }

            isSent = sendEvents()
        }
        Logger.d(tag, "Events sent successfully, exiting retry loop")
    }

    suspend fun sendEvents(): Boolean {
        val pid = getMyPid()
        Logger.v(tag, "[$pid] Send events start")

        // Oversized events are deleted first, so the count and the list read next both exclude
        // them.
        eventsRepository.deleteOversizedEvents()
        val oldSize: Int = eventsRepository.getCount()
        val eventsFromDb: List<EmitterEvent> = eventsRepository.getAll()
        if (eventsFromDb.isEmpty()) {
            Logger.d(tag, "Send events is empty")
            // Returning true here lets sendWithRetry leave its loop when the store is empty.
            return true // Nothing to send means success
        }
        val removedSessions: List<SessionWithRemovedEvent> = sessionsWithRemovedEventsRepo.fetchModel()

        // Every event gets the same total, requestCount and removedSessions. Only the first event,
        // at index 0, is flagged as first.
        val batchCreateRequestList: List<EnrichedEvent> = eventsFromDb
            .mapIndexed { index, event ->
                postCacheEnricher.createBatchRequest(
                    event,
                    oldSize,
                    configProvider.stateFlow().value.requestCount,
                    index == 0,
                    removedSessions
                )
            }

        val eventsToSend: List<EmitterEvent> = batchCreateRequestList.map { it.event }
        val provideDeviceId: String = pureAutoDataCacheRepository.getUserAgent()
        // This id later decides whether removedSessions get persisted.
        val latestDroppedEventId: Long? = EventListUtils.findLastTimestamp(ArrayList(batchCreateRequestList))

        return sendBatch(provideDeviceId, eventsToSend, removedSessions, latestDroppedEventId)
    }

    suspend fun sendBatch(
        appId: String,
        eventsToSend: List<EmitterEvent>,
        removedSessions: List<SessionWithRemovedEvent>,
        latestDroppedEventId: Long?
    ): Boolean {
        // The cast throws ClassCastException if the repository returns another result type.
        val sendRes = networkRepository.sendEvents(ArrayList(eventsToSend), appId) as SendingEventsResult

        // Handle success, failures and oversized events from the result
        val successEvents: List<EmitterEvent> = sendRes.sentWithSuccess ?: emptyList()
        val failedEvents: List<EmitterEvent> = sendRes.sentWithFailure ?: emptyList()
        val oversizedEvents: List<EmitterEvent> = sendRes.sentOverSized ?: emptyList()
        handleSendResults(
            initialEvents = eventsToSend, // All events of the batch
            successEvents = successEvents, // Events sent successfully
            failedEvents = failedEvents, // Events that failed to send
            destinationOversized = oversizedEvents, // Oversized events
            removedSessions = removedSessions,
            latestDroppedEventId = latestDroppedEventId
        )

        // No failed events means success.
        val res = sendRes.sentWithFailure.isNullOrEmpty()
        // res depends only on sentWithFailure, so oversized events alone still count as success.
        if (res) {
            Logger.d(tag, "All events sent successfully")
        } else {
            Logger.e(tag, "Some events were not sent successfully: ${sendRes.errors}")
        }
        Logger.d(tag, "Send events complete with res:$res")
        return res
    }

    suspend fun handleSendResults(
        initialEvents: List<EmitterEvent>,
        successEvents: List<EmitterEvent>,
        failedEvents: List<EmitterEvent>,
        destinationOversized: List<EmitterEvent>,
        removedSessions: List<SessionWithRemovedEvent>,
        latestDroppedEventId: Long?
    ) {
        // Oversized and failed events go to insertList, while successful events go to removeByIds by
        // id.
        val eventsToDrop: List<EmitterEvent> = destinationOversized + failedEvents
        // Delivered events are removed by id. Failed and oversized events are written back through
        // insertList.
        val successIds = successEvents.map { it.eventId }
        eventsRepository.removeByIds(successIds)
        eventsRepository.insertList(eventsToDrop)

        // removedSessions are stored only when the event matching latestDroppedEventId was
        // delivered. A null id never matches.
        val droppedOnDeleted: EmitterEvent? =
            successEvents.find { latestDroppedEventId != null && it.eventId == latestDroppedEventId }
        if (droppedOnDeleted != null) {
            sessionsWithRemovedEventsRepo.insert(removedSessions)
        }

        val processedIds = eventsToDrop.map { it.eventId }
        // The job receives only the events that filterEvents returns from the full batch, given
        // the delivered ids and the reinserted ids, and runs only when that list is not empty.
        val actualLost = EventListUtils.filterEvents(initialEvents, successIds, processedIds)
        actualLost.runIfNotEmpty(SendEventsOnCompleteJob(this))

        Logger.v(
            tag, "Send events sent/not/oversized/lost/total:${successEvents.size}" +
                    "/${failedEvents.size}/${destinationOversized.size}" +
                    "/${actualLost.size}/${initialEvents.size}"
        )
    }

}
