/*
 * Gathers crash reports from two sources and turns each into an event, paired with a cached event
 * from the same session. The first source is crashes cached by the app. The second is exit-info
 * reports, used only when native crash reporting is enabled in the current config and the platform
 * check passes. When the object is built, it starts three collectors on the default dispatcher and
 * passes this instance to each. cacheEvent stores the events that the crash lookups later match by
 * session id.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk2.logger.Logger

class CrashCollector(
    private val dispatchers: DispatcherProvider,
    val configProvider: StateHolder,
    val sessionRepository: ConfigStore,
    val mergedCache: IdentityStore,
    private val cachedCrashesDataSource: CachedCrashesDataSource,
    private val cachedEventsDataSource: EventStore,
    val uncaughtExceptions: EventsDataSource,
    private val libBuildConfig: AppInfoProvider,
    private val exitInfoRepository: SuspendAction<List<CrashReport>?>,
) : CrashCollectorApi {

    val started = AtomicBoolean(false)

    init {
        // Each collector gets its own SupervisorJob scope, so a failure in one does not cancel the
        // others. The scopes are not kept, so this class has no way to cancel them.
        CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher)
            .launch { MonitoringConfigCollector(this@CrashCollector).collectConfigUpdates() }

        CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher)
            .launch { MonitoringSessionCollector(this@CrashCollector).run() }

        CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher)
            .launch { AutoDataCacheCollectJob(this@CrashCollector).run() }
    }

    /** {@inheritDoc} */
    override suspend fun collectCrashReports(): List<InternalEvent>? {
        val cachedCrashesFound = collectCrashesWithSessions().orEmpty()

        // Both conditions must hold. Otherwise exit-info crashes are skipped and only cached
        // crashes are returned.
        val crashesFromExitInfo = if (configProvider.stateFlow().value.nativeCrashReportingEnabled && libBuildConfig.isSOrAbove()) {
            loadExitInfoCrashes()
        } else null

        // Exit-info events come first, then cached ones. An empty combined list becomes null, so
        // callers get null rather than an empty list when nothing was found.
        return buildList {
            crashesFromExitInfo?.let { exitInfo -> addAll(exitInfo) }
            addAll(cachedCrashesFound)
        }.takeIf { it.isNotEmpty() }
    }

    // Cached crashes joined with their session's cached events (first match per session id)
    suspend fun collectCrashesWithSessions(): List<InternalEvent>? {
        val crashes = cachedCrashesDataSource.filterItems(configProvider.stateFlow().value)
        if ((crashes == null) || (crashes.isEmpty())) {
            return null; }

        // Crashes without a session id are left out of the lookup but are still mapped below,
        // paired with null.
        val ids = crashes.mapNotNullTo(ArrayList()) { it.sessionId }

        val events = cachedEventsDataSource.loadEvents(ids).groupBy { it.meta.session.sid }

        val pairs = crashes.map {
            it to events[it.sessionId]?.firstOrNull()
        }
        val result = CrashEventMapper.buildEvents(pairs, mergedCache.sessionData().value)

        return result
    }

    suspend fun loadExitInfoCrashes(): List<InternalEvent>? {
        // A null or empty report list ends the lookup early with null.
        val crashReports = exitInfoRepository.execute()
        if ((crashReports == null) || (crashReports.isEmpty())) {
            return null; }
        return matchEventsToCrashes(crashReports)
    }

    suspend fun matchEventsToCrashes(crashes: List<CrashReport>): List<InternalEvent>? {
        val ids = crashes.mapNotNullTo(ArrayList()) { it.sessionId }
        val events = cachedEventsDataSource.loadEvents(ids).groupBy { it.meta.session.sid }
        // Unlike collectCrashesWithSessions, this pairs a crash with the last cached event of its
        // session. For example, if session "s1" has events e1 and e2, the crash gets e2.
        val pairs = crashes.map { it to events[it.sessionId]?.lastOrNull() }

        return CrashEventMapper.buildEvents(pairs, mergedCache.sessionData().value)
    }

    /** {@inheritDoc} */
    override suspend fun cacheEvent(event: InternalEvent) {
        Logger.v("MA_CRASHES", "Cache event:$event")
        cachedEventsDataSource.saveEvent(event)
    }
}
