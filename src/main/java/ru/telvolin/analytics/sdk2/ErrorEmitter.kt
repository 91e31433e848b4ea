/*
 * Watches the stored error count, the config's traffic flag and the connection type, and when all
 * of them allow it, pushes stored error events to the network. It retries with backoff until a
 * batch goes through or the connection turns to SecondMode. The init block wires this trigger flow
 * on its own scope, and emitIdleState fires it again through retrySignal. Each attempt runs
 * sendErrors, which loads pending events and passes them to sendErrorBatch. logSendStats then
 * writes the results back to the store: successes are removed, and failures and oversized events
 * are saved again.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.*
import kotlin.time.DurationUnit

import ru.telvolin.analytics.sdk2.logger.Logger

private const val TAG: String = "MA_EMITTER_ERROR"

class ErrorEmitter(private val errorsRepository: EventsStore,
                            private val pureAutoDataCacheRepository: AppIdentityProvider,
                            private val postCacheEnricher: EventRequestFactory,
                            private val networkRepository: RemoteRequestSource,
                            networkConnectionDataSource: UpdatesProvider,
                            private val configProvider: StateHolder,
                            private val dispatchers: DispatcherProvider) : Emitter {

    /**
     * Works only as a trigger, since the combine below ignores its Boolean, so any emit just
     * checks the send condition again. Unlike a StateFlow, emitting the same value twice still
     * triggers.
     */
    private val retrySignal = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    private val networkState: SharedFlow<ConnectionType>

    init {
        val errorsCount = errorsRepository
            .observeCount()
            .distinctUntilChanged()

        // Shared with replay 1 so retrySendWithDelay can read the latest connection type from
        // replayCache. Because combine emits only after every source has emitted, that cache is
        // never empty when the retry loop runs.
        networkState = networkConnectionDataSource
            .observeUpdates()
            .shareIn(scope = CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher),
                started = SharingStarted.Lazily,
                replay = 1
            )

        val sendAllowedFlow = combine(
            retrySignal.onStart {
                // Seeds the trigger so combine can emit before anyone calls emitIdleState.
                emit(true)
            },
            errorsCount,
            configProvider.stateFlow(),
            networkState,
        ) { _, count, config, networkMode ->
            count > 0 && config.networkTrafficEnabled && networkMode !is ConnectionType.SecondMode
        }

        Logger.v(TAG, "Init errors emitter start")

        // An exception reaching catch is logged and then ends this flow, after which further
        // changes no longer start sends.
        sendAllowedFlow
            .onStart {
                Logger.v(TAG, "Init errors emitter start")
            }
            .onEach { sendAllowed ->
                if (sendAllowed) {
                    // onEach suspends here until the retry loop returns, so new combinations are
                    // handled only after that.
                    retrySendWithDelay(
                        initialDelay = configProvider.stateFlow().value.sendRetryTimeout
                    )
                } else {
                    Logger.d(TAG, "Send not allowed")
                }
            }
            .catch { e -> Logger.e(TAG, "On something happen: ${e.message}") }
            .launchIn(CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher))

        Logger.v(TAG, "Init errors emitter complete")
    }

    override suspend fun emitIdleState(sendNow: Boolean) {
        retrySignal.emit(sendNow)
    }


    suspend fun retrySendWithDelay(initialDelay: Long) {
        var sendTimeout = initialDelay

        // The first attempt is made at once, and the delay applies only between retries.
        if (networkState.replayCache.first() is ConnectionType.SecondMode) {
            Logger.d(TAG, "No network connection, exiting retry loop")
            return
        }

        var sent = sendErrors()
        while (!sent) {
            // Min and max are read from config on every pass, so a config change affects the next
            // wait.
            sendTimeout = EventListUtils.computeBackoff(
                current = sendTimeout,
                minBackoff = configProvider.stateFlow().value.sendRetryTimeout,
                maxBackoff = configProvider.stateFlow().value.sendRetryTimeoutMax
            )

            Logger.v(TAG, "Send failed, retrying after delay, timeout:$sendTimeout seconds")
            // The timeout is in seconds and is passed multiplied by 1000, so 30 becomes 30000; the
            // returned duration is logged back in seconds.
            val spended = sleepForDuration(sendTimeout * 1000).toLong(DurationUnit.SECONDS)
            Logger.d(TAG, "Errors retry timeout delay:$spended seconds finished")

            if (networkState.replayCache.first() is ConnectionType.SecondMode) {
                Logger.d(TAG, "No network connection, exiting retry loop")
                return
            }
            sent = sendErrors()
        }
        Logger.d(TAG, "Errors sent successfully, exiting retry loop")
    }

    suspend fun sendErrors(): Boolean {
        Logger.v(TAG, "Send errors start")

        // Oversized events are dropped before loading. The remaining count is passed into every
        // request built below.
        errorsRepository.deleteOversizedEvents()
        val cacheSize = errorsRepository.countEvents()
        Logger.v(TAG, "Errors left:$cacheSize")

        val errorsBatch = errorsRepository.loadPending()
        // An empty store counts as success, which ends the retry loop.
        if (errorsBatch.isEmpty()) {
            Logger.d(TAG, "Send errors is empty")
            return true
        }

        val requests = errorsBatch.map { pcd ->
            postCacheEnricher.createRequest(pcd, cacheSize).event
        }

        // The identity provider's userAgent is passed as the clientId.
        return sendErrorBatch(ArrayList(requests), pureAutoDataCacheRepository.userAgent)
    }

    suspend fun sendErrorBatch(
        requests: ArrayList<EmitterEvent>,
        clientId: String,
    ): Boolean {

        val transmissionResult = networkRepository.sendEvents(requests, clientId)
        // Null result lists are treated as empty so the stats step always receives lists.
        val sentWithSuccess = transmissionResult.sentWithSuccess ?: emptyList()
        val sentWithFailure = transmissionResult.sentWithFailure ?: emptyList()
        val sentOverSized = transmissionResult.sentOverSized ?: emptyList()

        logSendStats(requests, sentWithSuccess, sentWithFailure, sentOverSized)

        // Only failures decide the result, not oversized events. For example, 5 requests with 3
        // succeeded and 2 oversized give true, so there is no retry.
        val res = transmissionResult
            .sentWithFailure.isNullOrEmpty()


        if (res) {
            Logger.d(TAG, "All errors sent successfully")
        } else {
            Logger.e(TAG, "Some errors were not sent successfully: ${transmissionResult.errors}")
        }

        Logger.d(TAG, "Send errors complete with res:$res")

        return res
    }

    suspend fun logSendStats(
        requests: List<EmitterEvent>,
        sentAndDeleted: List<EmitterEvent>,
        sentWithErrors: List<EmitterEvent>,
        oversized: List<EmitterEvent>
    ) {
        // Events in neither the sent nor the not-sent lists count as lost and are saved again.
        val notSentEvents = oversized + sentWithErrors
        // Successful ids are removed first, and then failed and oversized events are written back
        // for a later attempt.
        errorsRepository.removeByIds(ArrayList(sentAndDeleted.map { it.eventId }))
        errorsRepository.saveEventList(notSentEvents)

        val lostEvents = EventListUtils.filterEvents(
            requests,
            sentAndDeleted.map { it.eventId },
            notSentEvents.map { it.eventId }
        )

        lostEvents.runIfNotEmpty {
            errorsRepository.saveEventList(it)
        }

        Logger.v(TAG, "Send errors sent/not/oversized/lost/total:${sentAndDeleted.size}/${sentWithErrors.size}/${oversized.size}/${lostEvents.size}/${requests.size}")
    }

}
