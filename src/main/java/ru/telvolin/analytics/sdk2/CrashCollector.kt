package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk2.logger.Logger

class CrashCollector(
    private val dispatchers: DispatcherProvider,
    val configProvider: ConfigProvider2,
    val sessionRepository: ConfigProvider,
    private val mergedCacheImpl: IdentityStore,
    private val cachedCrashesDataSource: CachedCrashesSource,
    private val cachedEventsDataSource: EventStore,
    private val uncaughtExceptionsSource: EventSink,
    private val libBuildConfig: AppInfoProvider,
    private val exitInfoRepository: SuspendAction,
) : CrashCollectorApi {

    val started = AtomicBoolean(false)

    /**
     * Three collectors start at construction. Each runs in its own supervisor scope on the default
     * dispatcher, so one failing does not cancel the others.
     */
    init {
        CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher())
            .launch(block = MonitoringConfigCollector(this@CrashCollector, null))

        CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher())
            .launch(block = MonitoringSessionCollector(this@CrashCollector, null))

        CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher())
            .launch(block = AutoDataCacheCollectJob(this@CrashCollector, null))
    }

    /** {@inheritDoc} */
    override suspend fun collectCrashReports(): List<InternalEvent>? {
        val cachedCrashesFound = collectCrashesWithSessions().orEmpty()

        // Exit-info crashes are read only when the config flag is on and the build is a test
        // build.
        val crashesFromExitInfo = if (configProvider.stateFlow().value.exitInfoCrashesEnabled && libBuildConfig.isTestBuild()) {
            loadExitInfoCrashes()
        } else null

        // Exit-info crashes come first, then cached ones. An empty combined list returns null, not
        // an empty list.
        return buildList {
            crashesFromExitInfo?.let { exitInfo -> addAll(exitInfo) }
            addAll(cachedCrashesFound)
        }.takeIf { it.isNotEmpty() }
    }

    // Cached crashes joined with their cached events (first match per event id)
    private suspend fun collectCrashesWithSessions(): List<InternalEvent>? {
        val crashes = cachedCrashesDataSource.filterItems(configProvider.stateFlow().value)
        if ((crashes == null) || (crashes.isEmpty())) {
            return null; }

        // Crashes without an event id are left out of the lookup but are still mapped below,
        // paired with null.
        val ids = crashes.mapNotNull { it.eventId }

        val events = cachedEventsDataSource.findByIds(ids).groupBy { it.meta.eventInfo.key }

        val pairs = crashes.map {
            // Only the first cached event per id is used, whereas the exit-info path takes the
            // last.
            it to events[it.eventId]?.firstOrNull()
        }
        val result = CrashEventMapper.buildEvents(pairs, mergedCacheImpl.sessionData().value)

        return result
    }

    private suspend fun loadExitInfoCrashes(): List<InternalEvent>? {
        val crashReports = exitInfoRepository.execute()
        if ((crashReports == null) || (crashReports.isEmpty())) {
            return null; }
        return matchEventsToCrashes(crashReports)
    }

    private suspend fun matchEventsToCrashes(crashes: List<CrashReport>): List<InternalEvent>? {
        val ids = crashes.mapNotNull { it.eventId }
        val events = cachedEventsDataSource.findByIds(ids).groupBy { it.meta.eventInfo.key }
        // The last cached event with a matching id is paired. A crash with no match is paired with
        // null.
        val pairs = crashes.map { it to events[it.eventId]?.lastOrNull() }

        val result = CrashEventMapper.buildEvents(pairs, mergedCacheImpl.sessionData().value)
        return result
    }

    /** {@inheritDoc} */
    override suspend fun cacheEvent(event: InternalEvent) {
        Logger.v("MA_CRASHES", "Cache event:$event")
        cachedEventsDataSource.store(event)
    }
}
