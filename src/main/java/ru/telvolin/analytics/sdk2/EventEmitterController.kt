/*
 * Takes events from callers, stores each one in one of three stores chosen by event type, and runs
 * an idle timer that tells three emitters when activity stops. emit pushes into a shared flow, and
 * a collector started in init drains it on the default dispatcher. Either a non-system event or a
 * true value from the sending-enabled flow restarts the timer. Each restart cancels the previous
 * timer job, marks all three emitters as not idle, waits the configured idle timeout, and then
 * marks them idle. Both collectors run in scopes created here that are never cancelled in this
 * class.
 */
package ru.telvolin.analytics.sdk2

import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk2.logger.Logger

class EventEmitterController(
    private val eventEmitter: Emitter,
    private val errorEmitter: Emitter,
    private val ecommerceEmitter: Emitter,
    private val commonEventsRepo: SessionDao,
    private val errorEventsRepo: EventsStore,
    private val ecommerceEventsRepo: SessionDao,
    private val configProvider: StateHolder,
    private val dispatchers: DispatcherProvider,
    private val lifecycleDataSource: SendingFlagProvider,
    val exceptionHandler: CoroutineExceptionHandler
) : EmitterController {

    /**
     * This flow has no replay and no buffer. emit therefore suspends until the collector takes the
     * event, and an event emitted while no collector is subscribed is dropped.
     */
    private val eventFlow = MutableSharedFlow<InternalEvent>()

    /**
     * The current idle timer. Only restartIdleTimeoutJob replaces it, and it does so under the
     * object's lock.
     */
    private var idleJob: Job? = null

    init {
        Log.v("MA_EMITTER", "Init")

        CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher).launch(exceptionHandler) {
            eventFlow.collect { event: InternalEvent ->
                // Only a non-system event restarts the idle timer
                if (!event.isSystemEvent) restartIdleTimeoutJob("on event")
                val emitterEvent = EmitterEvent(event)
                // Route each event to its repository with its limit, read from the current config
                val config = configProvider.stateFlow().value
                // For example, an event of type "anr" goes to the error store with
                // errorsStorageLimit. Any type not listed, such as "screen_view", goes to the
                // common store with eventStorageLimit.
                when (event.mmEvent.eventType) {
                    "ecommerce_ua", "ecommerce_ga4" ->
                        ecommerceEventsRepo.addEvent(emitterEvent, config.reportingLimit)

                    "native_crash", "sdk_error", "anr", "error", "custom_error" ->
                        errorEventsRepo.addEvent(emitterEvent, config.errorsStorageLimit)

                    else -> commonEventsRepo.addEvent(emitterEvent, config.eventStorageLimit)
                }
            }
        }

        lifecycleDataSource.enabledFlow.onEach { isEnabled ->
            if (isEnabled) {
                // Each time sending becomes enabled, the emitters are marked busy and go idle
                // again only after a full timeout.
                restartIdleTimeoutJob("appended new event")
            }
        }.catch {
            Log.v("MA_EMITTER", "Error $it")
        }.launchIn(CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher))

        Log.v("MA_EMITTER", "Init complete")
    }

    override suspend fun emit(event: InternalEvent) {
        eventFlow.emit(event)
    }

    /**
     * Synchronized because both collectors call this method, so the cancel-and-replace of idleJob
     * must not interleave between them.
     */
    @Synchronized
    private fun restartIdleTimeoutJob(reason: String) {
        Logger.v("MA_EMITTER", "Restart idle job reason:$reason")
        // Cancelling the old job before its delay ends also skips its final idle emit, so only the
        // newest timer can mark the emitters idle.
        idleJob?.cancel(CancellationException("Idle timeout restarted reason:$reason"))
        idleJob = createScope(dispatchers.defaultDispatcher).launch(exceptionHandler) {
            eventEmitter.emitIdleState(false)
            errorEmitter.emitIdleState(false)
            ecommerceEmitter.emitIdleState(false)
            Logger.v("MA_EMITTER", "Idle timeout delay started")
            // The timeout is read when the timer starts. For example, 30 seconds gives 30000 ms.
            val delayMs = configProvider.stateFlow().value.idleTimeout.seconds * 1000L
            val delay = sleepForDuration(delayMs)
            Logger.v("MA_EMITTER", "Idle timeout delay:${delay.toLong(DurationUnit.SECONDS)} seconds finished")
            eventEmitter.emitIdleState(true)
            errorEmitter.emitIdleState(true)
            ecommerceEmitter.emitIdleState(true)
        }
    }
}
