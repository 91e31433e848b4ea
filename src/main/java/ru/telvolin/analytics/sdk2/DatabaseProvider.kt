package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.persistence.AnalyticsDatabase

/**
 * The SDK's storage: its database (null when it runs on in-memory stores) and one store per table.
 */
interface DatabaseProvider {
    val trackerState: SessionDataSource
    val remoteConfigDao: SessionRemovedEventStore
    val repository: EventStorage
    val database: AnalyticsDatabase?
    val eventDao: EcommerceEventDao
    val settings: ConfigStorage
    val enricher: DataCacheRepository
    val sessionDao: BatchWriter
    val installData: EventBatchStore
    val ecommerceDao: ChunkWriter

    /**
     * The only suspending member; the rest are plain getters.
     */
    suspend fun <T> runWithDependencies(block: suspend () -> T): T
}
