package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import ru.telvolin.analytics.sdk2.MetricMapper.toSnapshot
import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * Реализация репозитория для взаимодействия с кэшем событий об ошибках в БД.
 * Использует DAO и маппер событий.
 */
class ErrorEventsRepositoryImpl(
    private val errorEventDao: EventBatchStore,
    private val cachedCrashesSource: CachedCrashesDataSource,
    private val databaseProvider: DatabaseProvider,
    private val keyValueDataSource: KeyValueStore,
    private val libBuildConfig: AppInfoProvider,
    private val configProvider: StateHolder,
) : EventsStore {

    override suspend fun loadPending(): List<EmitterEvent> {
        return try {
            errorEventDao.loadBatchesForSending().map { entity ->
                EmitterEvent(entity.event, entity.eventId, entity.attemptNumber, entity.isSending, entity.isOversized)
            }
        } catch (e: Throwable) {
            // Any read or mapping failure yields an empty list rather than an exception.
            ru.telvolin.analytics.sdk2.logger.Logger.e(TAG, "parse error", e)
            emptyList()
        }
    }

    override suspend fun countEvents(): Int {
        return try {
            errorEventDao.countBatches()
        } catch (e: Throwable) {
            // Any failure reports 0.
            ru.telvolin.analytics.sdk2.logger.Logger.e(TAG, "Can't count errors", e)
            0
        }
    }

    override suspend fun resetStatusSending() {
        try {
            errorEventDao.resetSendingStatus()
        } catch (_: Throwable) {
        }
    }

    override suspend fun deleteOversizedEvents() {
        try {
            errorEventDao.deleteOversizedEvents()
        } catch (_: Throwable) {
        }
    }

    /**
     * After an upstream error the flow emits 0 once and then completes.
     */
    override fun observeCount(): Flow<Int> =
        errorEventDao
            .observeBatchCount()
            .catch { emit(0) }

    override suspend fun addEvent(event: EmitterEvent, limit: Int) {
        try {
            val filename = event.event.mmEvent.contentObject["ma_cr_fn"] as? String
            // Native crashes take the metadata path only on Android 12 (S) or above; otherwise one with a file
            // name goes through file deletion.
            val isNativeCrash =
                event.event.mmEvent.eventType == "native_crash" && libBuildConfig.isSOrAbove()

            when {
                // Обычные крэши — удаляем файл атомарно через DatabaseProvider
                !filename.isNullOrEmpty() && !isNativeCrash -> {
                    // The error thrown on failure escapes runWithDependencies and is swallowed by
                    // the catch below, so callers never see it.
                    databaseProvider.runWithDependencies {
                        saveCrashAndDeleteFile(event, limit, filename)
                    }
                }

                // Нативные крэши — сохранение + метаданные атомарно
                isNativeCrash -> {
                    databaseProvider.runWithDependencies {
                        updateCrashMetadata(event, limit)
                    }
                }

                // Все остальные события — обычное сохранение в БД
                else ->
                    errorEventDao.insertWithLimit(event.toSnapshot(), limit)
            }
        } catch (_: Throwable) {
        }
    }

    private suspend fun saveCrashAndDeleteFile(
        event: EmitterEvent,
        limit: Int,
        filename: String,
    ) {
        val snapshot = event.toSnapshot()
        val eventId = errorEventDao.insertWithLimit(snapshot, limit)
        // A negative id means nothing was inserted; the crash file is kept and there is nothing to
        // roll back.
        if (eventId < 0L) return

        val deleted = cachedCrashesSource.delete(filename)
        if (!deleted) {
            Logger.w(TAG, "Failed to delete crash file: $filename, rolling back transaction")
            if (databaseProvider.database != null) {
                // Реальная БД — throw приведёт к автоматическому rollback транзакции
                error("Failed to delete crash dump file: $filename")
            } else {
                // Без БД — ручной rollback: удаляем только что вставленную запись
                errorEventDao.deleteByIds(listOf(eventId))
            }
        }
    }

    private suspend fun updateCrashMetadata(
        event: EmitterEvent,
        limit: Int,
    ) {
        // 1. Сохраняем в БД
        val snapshot = event.toSnapshot()
        val eventId = errorEventDao.insertWithLimit(snapshot, limit)
        if (eventId < 0L) return

        // 2. Обновляем метаданные для нативных крэшей (только на Android 12 (S) и выше с включённой конфигурацией,
        // иначе обновление считается неудачным)
        val metadataSuccess = if (libBuildConfig.isSOrAbove() &&
            configProvider.stateFlow().value.nativeCrashReportingEnabled
        ) {
            run {
                // Falls back to the parsed ISO event timestamp; if neither is available, metadata
                // fails and the insert is rolled back.
                val timestamp = (
                    event.event.mmEvent.contentObject["ma_exit_info_timestamp"] as? Long
                        ?: with(IsoDateFormatter) { event.event.mmEvent.timestamp.parseIsoDate() }?.time
                ) ?: return@run false

                val pid = event.event.mmEvent.contentObject["ma_pid"]?.toString().orEmpty()

                // A missing stored value reads as 0, so any positive crash timestamp counts as
                // newer.
                val lastTimestamp = keyValueDataSource.getLong(KEY_LAST_TIMESTAMP_EXIT_INFO_FETCH, 0L) ?: 0L
                val pids = keyValueDataSource.filterKeys(emptySet())?.toMutableSet() ?: mutableSetOf()

                when {
                    // Обе записи выполняются независимо от результата первой
                    timestamp > lastTimestamp -> keyValueDataSource.setLong(KEY_LAST_TIMESTAMP_EXIT_INFO_FETCH, timestamp) and
                        keyValueDataSource.removeKeys(setOf(pid))

                    // Same timestamp: this pid joins the set read above, and the whole set is
                    // passed to removeKeys.
                    timestamp == lastTimestamp -> {
                        pids.add(pid)
                        keyValueDataSource.removeKeys(pids)
                    }

                    else -> true
                }
            }
        } else {
            false
        }

        // 3. Если метаданные не сохранились — откатываем транзакцию (БД rollback через throw или ручной)
        if (!metadataSuccess) {
            Logger.w(TAG, "Failed to update crash metadata, rolling back transaction")
            if (databaseProvider.database != null) {
                // Реальная БД — throw приведёт к автоматическому rollback транзакции
                error("Failed to update crash metadata")
            } else {
                // Без БД — ручной rollback: удаляем только что вставленную запись
                errorEventDao.deleteByIds(listOf(eventId))
            }
        }
    }

    override suspend fun removeByIds(eventIdList: ArrayList<Long>) {
        try {
            errorEventDao.deleteByIds(eventIdList)
        } catch (_: Throwable) {
        }
    }

    override suspend fun saveEventList(eventList: List<EmitterEvent>) {
        try {
            // The mapped list is copied into a new ArrayList for the DAO call.
            errorEventDao.insertAll(ArrayList(eventList.map { it.toSnapshot() }))
        } catch (_: Throwable) {
        }
    }

    private companion object {
        const val TAG = "MA_ERRORS_CACHE"
        const val KEY_LAST_TIMESTAMP_EXIT_INFO_FETCH =
            "ru.telvolin.analytics.shared.prefs.KEY_LAST_TIMESTAMP_EXIT_INFO_FETCH"
    }
}
