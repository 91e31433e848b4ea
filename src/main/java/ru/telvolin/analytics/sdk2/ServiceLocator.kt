package ru.telvolin.analytics.sdk2

import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase.JournalMode
import androidx.room.withTransaction
import ru.telvolin.analytics.sdk2.logger.Logger
import ru.telvolin.analytics.sdk2.persistence.AnalyticsDatabase

/**
 * Service Locator for managing SDK dependencies.
 * Provides the SDK database and its DAOs, falling back to in-memory implementations when there is no database.
 */
class ServiceLocator(
    contextProvider: AppContextProvider,
    flowId: String,
    databaseEnabled : Boolean,
    sdkInitPolicy : SdkInitPolicy,
    isDbFallbackEnabled : Boolean
) : DatabaseProvider {

    // Database instance
    override val database: AnalyticsDatabase?

    // Lazy initialization of DAOs
    private val logDaoLazy = lazy { database?.getErrorDao() ?: EcommerceEventInMemory() }
    /**
     * Each store is resolved on first access, after init has set database. A null database means
     * an in-memory store, kept for the life of this instance.
     */
    private val removedEventDaoLazy = lazy { database?.getQueueDao() ?: InMemorySessionDao() }
    private val sessionEventDaoLazy = lazy { database?.getLinkDao() ?: SessionInMemoryDao() }
    private val remoteConfigDaoLazy = lazy { database?.getRecordDao() ?: CachedForCrashInMemory() }
    private val metricsDaoLazy = lazy { database?.getSessionDao() ?: BlockedRequestInMemory() }
    private val eventDaoLazy = lazy { database?.getExportDao() ?: RemoteConfigInMemory() }
    private val errorDaoLazy = lazy { database?.getConfigDao() ?: ErrorEventInMemory() }
    private val deviceDaoLazy = lazy { database?.getAttributeDao() ?: SessionInMemory() }
    private val configDaoLazy = lazy { database?.getEventDao() ?: CommonEventInMemory() }

    // Public getters
    override val eventDao: EcommerceEventDao get() = logDaoLazy.value
    override val repository: EventStorage get() = configDaoLazy.value
    override val enricher: DataCacheRepository get() = eventDaoLazy.value
    override val settings: ConfigStorage get() = metricsDaoLazy.value
    override val installData: EventBatchStore get() = errorDaoLazy.value
    override val trackerState: SessionDataSource get() = deviceDaoLazy.value
    override val remoteConfigDao: SessionRemovedEventStore get() = remoteConfigDaoLazy.value
    override val ecommerceDao: ChunkWriter get() = sessionEventDaoLazy.value
    override val sessionDao: BatchWriter get() = removedEventDaoLazy.value

    /**
     * The database is null when disabled, when LOW_MEMORY allows the fallback, or when building it
     * throws. In each case every store is served from memory.
     */
    init {
        // Create database with settings from SDK config. If the database is disabled - do not create it and use fallbacks
        database = if (databaseEnabled){
            try{
                when (sdkInitPolicy) {
                    SdkInitPolicy.DEFAULT, SdkInitPolicy.LAZY_CORE -> {
                        Room.databaseBuilder(
                            contextProvider.context,
                            AnalyticsDatabase::class.java,
                            databaseFileName(flowId)
                        )
                            // Recreate the database instead of failing when no migration is available
                            .fallbackToDestructiveMigration()
                            .build().apply {
                                Logger.d(TAG,"SDK initialized in DEFAULT mode, creating WAL mode database")
                            }
                    }
                    SdkInitPolicy.LIMITED_MEMORY -> {
                        Room.databaseBuilder(
                            contextProvider.context,
                            AnalyticsDatabase::class.java,
                            databaseFileName(flowId)
                        )
                            // Disable WAL (Write-Ahead Logging) for reducing database files creating (wal and shm)
                            .setJournalMode(JournalMode.TRUNCATE)
                            // Recreate the database instead of failing when no migration is available
                            .fallbackToDestructiveMigration()
                            .build().apply {
                                Logger.d(TAG,"SDK initialized in LIMITED_MEMORY mode, creating TRUNCATE mode database")
                            }
                    }
                    SdkInitPolicy.LOW_MEMORY -> {
                        // With the fallback enabled, nothing is written to disk. Events only live
                        // in the in-memory stores.
                        if(isDbFallbackEnabled){
                            Logger.d(TAG,"SDK initialized in LOW_MEMORY mode fallback is enabled, database will not be created")
                            null
                        }
                        else{
                            Room.databaseBuilder(
                                contextProvider.context,
                                AnalyticsDatabase::class.java,
                                databaseFileName(flowId)
                            )
                                // Disable WAL (Write-Ahead Logging) for reducing database files creating (wal and shm)
                                .setJournalMode(JournalMode.TRUNCATE)
                                // Recreate the database instead of failing when no migration is available
                                .fallbackToDestructiveMigration()
                                .build().apply {
                                    Logger.d(TAG,"SDK initialized in LOW_MEMORY mode, but fallback is disabled, creating TRUNCATE mode database")
                                }
                        }
                    }
                // Room opens the database on first use: it is opened here, so that a database that
                // can't be opened falls back to memory as well.
                }?.also { it.openHelper.writableDatabase }
            } catch (ex: Throwable) {
                // Any Throwable, Errors included, leaves the database null. The SDK then keeps
                // running on in-memory stores instead of failing init.
                null
            }
        } else{
            null
        }
    }

    /**
     * Executes a suspend function within a database transaction context
     * @param block The suspend function to execute within transaction
     * @return The result of the block execution; without a database the block runs outside a transaction
     */
    override suspend fun <T> runWithDependencies(block: suspend () -> T): T {
        // database is a val, so the null check smart-casts it. Inside withTransaction the block's
        // store calls commit or roll back together. Without a database there is no such grouping.
        return if (database != null) {
            database.withTransaction(block)
        } else {
            block()
        }
    }

    private companion object{
        private const val TAG = "MA_DATA_STORE"
        /**
         * Generates a database file name from an instance ID.
         *
         * @param instanceId The unique identifier of the SDK instance
         * @return A database file name with .analytics.db extension
         */
        fun databaseFileName(instanceId: String): String {
            // One file per flowId, e.g. "abc" gives "abc.analytics.db". Instances with the same
            // flowId share a file.
            val dbName = "$instanceId.analytics.db"
            // Only the masked id is logged, never the raw flowId.
            Log.v("MA_ANALYTICS", "DB name:${IdUtils.maskId(instanceId)}.analytics.db")
            return dbName
        }
    }
}
