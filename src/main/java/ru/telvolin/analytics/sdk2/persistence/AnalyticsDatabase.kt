/*
 * Declares the Room database as an abstract RoomDatabase with nine abstract accessors, one per
 * data-access type; Room generates their bodies, so code gets each DAO through these methods and
 * does not build one itself.
 */
package ru.telvolin.analytics.sdk2.persistence

import androidx.room.RoomDatabase
import ru.telvolin.analytics.sdk2.BatchWriter
import ru.telvolin.analytics.sdk2.ChunkWriter
import ru.telvolin.analytics.sdk2.ConfigStorage
import ru.telvolin.analytics.sdk2.DataCacheRepository
import ru.telvolin.analytics.sdk2.EventBatchStore
import ru.telvolin.analytics.sdk2.EventStorage
import ru.telvolin.analytics.sdk2.EcommerceEventDao
import ru.telvolin.analytics.sdk2.SessionDataSource
import ru.telvolin.analytics.sdk2.SessionRemovedEventStore

abstract class AnalyticsDatabase : RoomDatabase() {
    /**
     * Accessor names do not match their return types, e.g. getConfigDao yields EventBatchStore, so
     * choose an accessor by its return type.
     */
    abstract fun getConfigDao(): EventBatchStore

    abstract fun getExportDao(): DataCacheRepository
    abstract fun getQueueDao(): BatchWriter
    abstract fun getSessionDao(): ConfigStorage
    abstract fun getEventDao(): EventStorage
    abstract fun getErrorDao(): EcommerceEventDao
    abstract fun getAttributeDao(): SessionDataSource
    abstract fun getLinkDao(): ChunkWriter
    abstract fun getRecordDao(): SessionRemovedEventStore
}
