/*
 * Collects analytics events from public calls and from the SDK itself, and sends them down two
 * shared flows: `events` for public `Event`s and `internalEvents` for mapped system events. Public
 * `track` overloads wrap their input as an `Event` and emit it from a freshly launched coroutine.
 * System events such as installation, reactivation, crashes, fingerprint tests, heartbeats and
 * internal errors are built by `systemEventFactory` and pass through `emitGlobalEvent`, which
 * stamps a running counter on each. Construction launches the background loops and session
 * subscription. `start()` then runs a fixed sequence: install check, consent, stack replay,
 * install events, app-start metric, crashes and the ANR subscription.
 */
package ru.telvolin.analytics.sdk2

import android.net.Uri
import android.util.Log
import java.util.Stack
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.publicapi.event.Event
import ru.telvolin.analytics.sdk2.publicapi.exporter.MaExporter
import ru.telvolin.analytics.sdk2.tracker.converter.PublicSystemEventWrapper

/**
 * `exceptionHandler` is installed only in `scope`; the coroutines launched on their own fresh
 * scopes elsewhere in this class do not carry it.
 */
class TrackerControllerImpl(
    val dispatchers: DispatcherProvider,
    val configProvider: StateHolder,
    val emitterController: EmitterController,
    val sessionController: SessionController,
    val systemEventFactory: EventMapper,
    val preCacheShrinker: PreCacheShrinker,
    private val preCacheEnricher: PreCacheEnricher,
    val exporter: MaExporter?,
    private val autoDataMergedCacheRepo: IdentityStore,
    val crashesRepository: CrashCollectorApi,
    val cookieMatcher: SuspendingFetcher,
    val latencyReporter: SuspendingLoader,
    private val linkManager: DeepLinkResolver,
    val threadsStatesDumper: CrashReportFactory,
    private val globalEventsCounter: CounterHolder,
    exceptionHandler: CoroutineExceptionHandler
) : AnalyticsTracker {

    var listener: AnrWatchdog? = null

    /**
     * Stays false until `start()` switches it to true. `sendLogFpEvents` reads it to decide
     * whether a fingerprint event is the first one and should be delayed.
     */
    val startedFlow = MutableStateFlow(false)

    /**
     * Pending internal events; `processStack` drains this and emits its contents oldest first.
     */
    val stack: Stack<InternalEvent> = Stack()

    private val eventsListener = EventsListener()

    /**
     * Created with no replay and no buffer, so each emit suspends until every current subscriber
     * takes the event, and an event emitted with no subscriber is lost.
     */
    val events = MutableSharedFlow<Event>()

    /**
     * Has the same no-replay, no-buffer behaviour as `events`; each value here has already passed
     * through `emitGlobalEvent` and carries `ma_global_counter`.
     */
    internal val internalEvents = MutableSharedFlow<InternalEvent>()

    /**
     * The `SupervisorJob` keeps one failed child from cancelling the others, and failures reach
     * `exceptionHandler`.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatchers.getDefaultDispatcher() + exceptionHandler)

    /**
     * Property initializers run in textual order before this block, so `scope`, the flows and
     * `stack` already exist when the launches below use them.
     */
    init {
        Log.v("MA_TRACKER", "Init")
        // Drains anything already on the stack at construction; `start()` drains it again later.
        CoroutineScope(SupervisorJob() + dispatchers.getDefaultDispatcher()).launch {
            processStack()
        }
        CoroutineScope(SupervisorJob() + dispatchers.getDefaultDispatcher()).launch {
            runEventLoop()
        }
        CoroutineScope(SupervisorJob() + dispatchers.getDefaultDispatcher()).launch {
            initPublicEventsFlow()
        }
        subscribeNewSession(sessionController.observeEvents())

        CoroutineScope(SupervisorJob() + dispatchers.getDefaultDispatcher()).launch {
            crossPlatformLaunch()
        }
        Log.v("MA_TRACKER", "Init complete")
    }

    private fun subscribeNewSession(sessionFlow: Flow<Session?>) {
        // `mapLatest` cancels the work for the previous session whenever a new value arrives, so
        // only the latest session's work keeps running.
        sessionFlow.mapLatest { session ->
            subscribeNewSession(session, this)
        }.launchIn(scope)
    }

    // Events arriving before start() are kept on the stack and replayed later
    private suspend fun runEventLoop() {
        // Events are enriched inline, so each emitter waits for the collector to take its event;
        // once enriched they go to the emitters (ProcessedEventsFlowCoroutine).
        coroutineScope { ProcessedEventsFlowCoroutine(this@TrackerControllerImpl)(this) }
    }

    private suspend fun crossPlatformLaunch() {
    }

    /**
     * Returns at once; the steps below run in order inside one coroutine, so install handling, the
     * app-start metric and crashes all come after the stack replay.
     */
    override fun start() {
        CoroutineScope(SupervisorJob() + dispatchers.getDefaultDispatcher()).launch {
            Logger.v("MA_TRACKER", "Start get installs")
            val initType = autoDataMergedCacheRepo.getInitType()
            Logger.v("MA_TRACKER", "Start recreate session")
            sessionController.applyConsent(false, true)
            Logger.v("MA_TRACKER", "Start warm cache")
            // The returned tests are not used here; `sendFpTestEvent` fetches them again when it
            // builds its event.
            autoDataMergedCacheRepo.getFingerprintTests()
            // Re-reads and retries until the compare-and-set succeeds. When the flag is already
            // true the set from true to true still succeeds, so a repeated `start()` also replays
            // the stack.
            while (true) {
                val oldValue = startedFlow.value
                if (startedFlow.compareAndSet(oldValue, true)) {
                    Logger.v("MA_TRACKER", "Start process stack")
                    processStack()
                    break
                }
            }
            Logger.v("MA_TRACKER", "Start handle installs")
            // A new installation sends an installation event and a reactivation a reactivation
            // event; an ordinary start sends nothing.
            when (initType) {
                InstallState.NEW_INSTALLATION -> sendInstallation()
                InstallState.REACTIVATION -> sendReactivation()
                else -> {}
            }
            Logger.v("MA_TRACKER", "Try send App start")
            // The config is read once at this point; a later change to `appStartMetricEnabled`
            // does not send the metric afterwards.
            configProvider.stateFlow().value.performance.let { config ->
                if (config.appStartMetricEnabled) {
                    Logger.d("MA_TRACKER", "On app start")
                    handlePublicEvent(PublicSystemEventWrapper.Performance.AppStart)
                }
            }
            Logger.v("MA_TRACKER", "Try send crashes")
            sendCrashes()
            Logger.v("MA_TRACKER", "Start ANR subscription")
            // Each config value the flow emits is passed to `AnrWatchDogEnableJob`. This runs on
            // its own `Job` scope, so it outlives the start coroutine.
            AnrWatchDogFlow(configProvider.stateFlow())
                .onEach { config -> AnrWatchDogEnableJob(this@TrackerControllerImpl)(config) }
                .catch { }
                .launchIn(CoroutineScope(Job() + dispatchers.getDefaultDispatcher()))
            Logger.v("MA_TRACKER", "Start complete")
        }
    }

    private suspend fun sendCrossPlatformEvent(event: String) {
        val eventObject = systemEventFactory.map(SdkEvent.Url(event))
        Logger.d("MA_TRACKER", "On crossPlatformEvent:$eventObject")
        emitGlobalEvent(eventObject)
    }

    suspend fun sendFpTestEvent(isFirst: Boolean) {
        // `isFirst` comes from `sendLogFpEvents`, which is true when `start()` has not yet set
        // `startedFlow`.
        if (isFirst) {
            // The first fingerprint event waits the configured delay.
            delay(configProvider.stateFlow().value.logFpEventDelay)
        }
        val tests = autoDataMergedCacheRepo.getFingerprintTests()
        val eventObject = systemEventFactory.map(
            SdkEvent.FpTests(
                tests
            )
        )
        Logger.v("MA_TRACKER", "On fpTestEvent:$eventObject")
        emitGlobalEvent(eventObject)
    }

    internal suspend fun sendHeartbeat() {
        val eventObject = systemEventFactory.map(SdkEvent.Empty)
        Logger.v("MA_TRACKER", "On hbEvent:$eventObject")
        emitGlobalEvent(eventObject)
    }

    private fun handlePublicEvent(event: Event) {
        // Launching keeps the caller from suspending while `events` waits for its subscribers.
        CoroutineScope(Job() + dispatchers.getDefaultDispatcher()).launch {
            events.emit(event)
        }
    }

    suspend fun enrichEvent(event: InternalEvent): InternalEvent {
        return preCacheEnricher.send(event)
    }

    /**
     * Stamps every system event with a running count under the key `ma_global_counter`. Because
     * `+` on the map replaces an existing entry with that key, the counter always wins over a
     * value already in `eventData`.
     */
    suspend fun emitGlobalEvent(event: InternalEvent) {
        val counter = globalEventsCounter.counter
        // For example, a counter at 41 gives 42. Once the counter is above `Long.MAX_VALUE - 100`
        // it is reset to 1, and this event carries 1.
        val counterValue = if (counter.get() > Long.MAX_VALUE - 100) {
            counter.set(1L)
            counter.get()
        } else {
            counter.incrementAndGet()
        }
        val mmEvent = event.mmEvent
        internalEvents.emit(
            event.copy(
                mmEvent = mmEvent.copy(
                    eventData = mmEvent.eventData + ("ma_global_counter" to counterValue)
                )
            )
        )
    }

    /**
     * Pops exactly as many items as the stack held at entry, so items pushed during the drain wait
     * for the next call.
     */
    suspend fun processStack() {
        Logger.v("MA_TRACKER", "Init stack size:${stack.size}")
        val popped = ArrayList<InternalEvent>()
        repeat(stack.size) {
            // `runCatching` turns a pop on an already empty stack (another drain got there first)
            // into null, and null is skipped.
            val event = runCatching { stack.pop() }.getOrNull()
            if (event != null) {
                popped.add(event)
            }
        }
        if (popped.isEmpty()) return
        // Pops come out newest first, so reversing restores push order: pushes A, B, C pop as C,
        // B, A and are emitted as A, B, C.
        for (event in popped.asReversed()) {
            emitGlobalEvent(event)
        }
    }

    /**
     * Sessions rejected by `SessionSampler` send no fingerprint event.
     */
    fun sendLogFpEvents(session: Session) {
        val isSampled = SessionSampler.shouldSample(session)
        if (isSampled.not()) return
        val isFirst = !startedFlow.value
        Logger.v("MA_TRACKER", "On fingerprint for sid:${session.sessionId}, isFirst:$isFirst")
        // Launched on `scope`, so a failure goes to the injected `exceptionHandler`.
        scope.launch {
            sendFpTestEvent(isFirst)
        }
    }

    suspend fun sendInstallation() {
        val data = autoDataMergedCacheRepo.getInstallations()
        val eventObject = systemEventFactory.map(SdkEvent.SessionList(data))
        Logger.d("MA_TRACKER", "On installationEvent:$eventObject")
        emitGlobalEvent(eventObject)
    }

    suspend fun sendReactivation() {
        val data = autoDataMergedCacheRepo.getInstallations()
        val eventObject = systemEventFactory.map(SdkEvent.SessionBatch(data))
        Logger.d("MA_TRACKER", "On reactivationEvent:$eventObject")
        emitGlobalEvent(eventObject)
    }

    suspend fun sendCrashes() {
        if (!configProvider.stateFlow().value.crashReportingEnabled)
            return
        val crashEvents = crashesRepository.collectCrashReports()
        Logger.v("MA_TRACKER", "Crashes size:${crashEvents?.size}")
        // A null list ends the call after logging; an empty list emits nothing.
        crashEvents ?: return
        crashEvents.forEach { eventObject ->
            Logger.d("MA_TRACKER", "On crash Event:$eventObject")
            emitGlobalEvent(eventObject)
        }
    }

    override fun track(event: Event) {
        Logger.d("MA_TRACKER", "On event:${event.javaClass.simpleName}")
        handlePublicEvent(event)
    }

    override fun trackError(throwable: Throwable) {
        val scope = CoroutineScope(Job() + dispatchers.getDefaultDispatcher())
        // `InternalErrorHandler` logs a failure from mapping or emitting the error event instead
        // of letting it reach the thread's uncaught-exception handler.
        scope.launch(InternalErrorHandler(CoroutineExceptionHandler.Key)) {
            val eventObject = systemEventFactory.map(SdkEvent.Error(throwable))
            Logger.v("MA_TRACKER", "Send internal error:${throwable.message}")
            emitGlobalEvent(eventObject)
        }
    }

    override fun trackConfig(handler: IpcMessageHandler) {
        // The same `EventsListener` instance is handed to every handler passed in, so IPC messages
        // from each of them reach the `track` overloads.
        handler.listener = eventsListener
    }

    override fun track(eventName: String) {
        Logger.d("MA_TRACKER", "On eventName:$eventName")
        handlePublicEvent(
            Event.CustomEvent(eventName)
        )
    }

    override fun track(eventName: String, key: String, value: Any?) {
        Logger.d("MA_TRACKER", "On eventName:$eventName, key:$key, value:$value")
        handlePublicEvent(
            Event.CustomEvent(
                eventName = eventName,
                customDimensions = mapOf(key to value).nonNullValues()
            )
        )
    }

    override fun trackDuration(traceName: String, millis: Long) {
        Logger.d("MA_TRACKER", "On performance traceName:$traceName")
        handlePublicEvent(PublicSystemEventWrapper.Performance.Tracer(traceName, millis))
    }

    override fun trackEvent(httpMetric: HttpMetric) {
        Logger.d("MA_PERFORMANCE", "on performance trackHttpMetric: $httpMetric")
        handlePublicEvent(PublicSystemEventWrapper.Performance.Http(httpMetric.metrics))
    }

    override fun trackScreen(uiMetrics: MetricsSnapshot) {
        Logger.d("MA_PERFORMANCE", "on performance trackUIMetric: $uiMetrics")
        handlePublicEvent(PublicSystemEventWrapper.Performance.FrameMetrics(uiMetrics))
    }

    override fun track(eventName: String, vararg pair: Pair<String, Any?>) {
        Logger.d("MA_TRACKER", "On eventName:$eventName, pairs:$pair")
        handlePublicEvent(
            Event.CustomEvent(
                eventName = eventName,
                customDimensions = mapOf(*pair).nonNullValues()
            )
        )
    }

    override fun track(eventName: String, map: Map<String, Any?>) {
        Logger.d("MA_TRACKER", "On eventName:$eventName, map:$map")
        handlePublicEvent(Event.CustomEvent(eventName = eventName, customDimensions = map.nonNullValues()))
    }

    /**
     * The short link is tracked before resolution starts, so it is recorded even if `resolveLink`
     * fails.
     */
    override suspend fun resolveLink(uri: Uri): Map<String, String?> {
        trackShortLink(uri.toString(), null)
        return linkManager.resolveLink(uri).toLinkParams()
    }

    override fun track(uri: Uri, map: Map<String, Any?>?) {
        Logger.d("MA_TRACKER", "On deeplink uri:$uri, map:$map")
        val deepLinkEvent = PublicSystemEventWrapper.DeepLink.fromUri(uri, map)
        // When `fromUri` returns null, nothing is tracked.
        deepLinkEvent?.let { handlePublicEvent(it) }
    }

    private fun trackShortLink(url: String, extras: Map<String, Any?>?) {
        Logger.d("MA_TRACKER", "On shortLink:$url")
        handlePublicEvent(PublicSystemEventWrapper.ShortLink(url, extras))
    }

    override fun resolveLink(url: Uri, block: (Map<String, String?>) -> Unit) {
        trackShortLink(url.toString(), null)
        linkManager.resolveLink(url) { link -> block(link.toLinkParams()) }
    }

    /** An unresolved link gives no parameters; each value is handed on as text. */
    private fun Map<String, Any?>?.toLinkParams(): Map<String, String?> =
        this?.mapValues { it.value?.toString() } ?: emptyMap()

    /** Custom dimensions hold values only: a key given with null is left out. */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.nonNullValues(): Map<String, Any> = filterValues { it != null } as Map<String, Any>

    /**
     * Maps each IPC message from another process onto the matching public `track` path of this
     * tracker.
     */
    private inner class EventsListener : IpcMessageHandler.EventsListener {
        override fun onEvent(identifier: String?, eventName: String, eventParams: Map<String, String?>) {
            Logger.v("MA_IPC", "From service eventName:$eventName")
            track(eventName, eventParams)
        }

        override fun onCustomEvent(identifier: String?, eventName: String, eventCategoryOrType: String?, eventParams: Map<String, String?>) {
            Logger.v("MA_IPC", "From service eventName:$eventName")
            // A missing category or type becomes an empty string.
            track(Event.CustomEvent(eventName, eventCategoryOrType ?: "", eventParams.nonNullValues()))
        }

        override fun onDeepLink(identifier: String?, uri: Uri, extras: Map<String, String?>) {
            Logger.v("MA_IPC", "From service deeplink uri:$uri")
            track(uri, extras)
        }

        override fun onShortLink(identifier: String?, url: Uri) {
            Logger.v("MA_IPC", "From service shortLink url:$url")
            // The sender's identifier travels as the `ma_process_name` extra; it may be null.
            trackShortLink(url.toString(), mapOf("ma_process_name" to identifier))
        }
    }

    /**
     * Passing `CoroutineExceptionHandler.Key` as the element key makes this the coroutine's
     * exception handler in the context it is added to.
     */
    private class InternalErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.e("MA_TRACKER", "Error on trackInternalError", exception)
        }
    }
}
