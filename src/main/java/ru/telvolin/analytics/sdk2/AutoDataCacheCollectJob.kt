package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the shared flow of [CrashCollector.mergedCache] and hands every item
 * to [CrashCollector.sessionDataHandler].
 */
internal class AutoDataCacheCollectJob(
    private val repository: CrashCollector
) {

    /**
     * Never returns normally: the collected flow is a shared flow.
     */
    suspend fun run() {
        repository.mergedCache.sessionData().collect(
            CacheEventCollector(repository)
        )
    }

    private class CacheEventCollector(
        private val repository: CrashCollector
    ) : FlowCollector<SessionData> {
        override suspend fun emit(value: SessionData) {
            // Items are handled one at a time; the next item is not collected until this call
            // returns.
            repository.uncaughtExceptions.onStaticData(value)
        }
    }
}
