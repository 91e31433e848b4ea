package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlin.math.abs

interface EventBatchStore {
    suspend fun insertBatch(batch: ErrorEventEntity): Long

    suspend fun loadBatches(): List<ErrorEventEntity>

    suspend fun markSending(ids: ArrayList<Long>)

    /** Deletes the oldest event. */
    suspend fun deleteOldest()

    // Loads the batches, marks them as being sent and passes their ids to [markSending].
    suspend fun loadBatchesForSending(): List<ErrorEventEntity> {
        val batches = loadBatches()
        val mapped = ArrayList<ErrorEventEntity>(batches.size)
        for (batch in batches) {
            mapped.add(batch.copy(isSending = true))
        }
        val ids = ArrayList<Long>(mapped.size)
        for (entity in mapped) {
            ids.add(entity.eventId)
        }
        // Called with the ids of the flagged copies, which may be an empty list.
        markSending(ids)
        return mapped
    }

    /** Deletes the events with these ids. */
    suspend fun deleteByIds(ids: List<Long>)

    suspend fun resetSendingStatus()

    /** Deletes the oversized events. */
    suspend fun deleteOversizedEvents()


    fun observeBatchCount(): Flow<Int>

    suspend fun insertAll(items: ArrayList<ErrorEventEntity>)

    suspend fun countBatches(): Int

    // Calls [deleteOldest] once per batch over [maxCount] - 1, then inserts [batch].
    suspend fun insertWithLimit(batch: ErrorEventEntity, maxCount: Int): Long {
        val count = countBatches()
        // For example, 5 stored with a maxCount of 5 gives one deleteOldest call, and a maxCount
        // of 1 gives one call per stored batch.
        val overflow = count - (maxCount - 1)
        if (overflow > 0) {
            val removeCount = abs(overflow)
            for (index in 0 until removeCount) {
                deleteOldest()
            }
        }
        // Inserts whether or not anything overflowed.
        return insertBatch(batch)
    }
}
