package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Every public call holds the mutex; the helpers assume it is held and keep byId and byKey in
 * sync.
 */
public class CachedForCrashInMemory : SessionRemovedEventStore {

    private class TimeStampComparator : Comparator<CrashEntity> {
        override fun compare(o1: CrashEntity, o2: CrashEntity): Int {
            // Arguments are reversed, so the newest timeStamp sorts first.
            return o2.timeStamp.compareTo(o1.timeStamp)
        }
    }

    private val idCounter = AtomicLong(1L)
    private val byId = LinkedHashMap<Long, CrashEntity>() // localId -> session
    private val byKey = LinkedHashMap<String, CrashEntity>()
    private val mutex = Mutex()

    override suspend fun upsert(session: CrashEntity): Long = mutex.withLock {
        putEntry(session)
    }

    override suspend fun upsertLimited(session: CrashEntity): Unit = mutex.withLock {
        putEntry(session)
        evictOverflow()
    }

    override suspend fun trim(): Unit = mutex.withLock {
        evictOverflow()
    }

    override suspend fun decrementRemovedCount(keys: ArrayList<String>): ArrayList<CrashEntity> = mutex.withLock {
        // Duplicate keys and unknown keys are skipped, and nothing is changed.
        ArrayList(keys.toSet().mapNotNull { key -> byKey[key] })
    }

    private fun putEntry(session: CrashEntity): Long {
        var entry = session
        val existed = byKey[entry.sessionId]
        if (existed != null) {
            // Обновляем, но сохраняем тот же localId
            byId.remove(existed.localId)
            entry = entry.copy(localId = existed.localId)
        } else if (entry.localId == 0L) {
            // Ids start at 1. A nonzero localId on a new entry is kept.
            entry = entry.copy(localId = idCounter.getAndIncrement())
        }
        byKey[entry.sessionId] = entry
        byId[entry.localId] = entry
        return entry.localId
    }

    // Keeps only the 100 newest entries by timeStamp
    private fun evictOverflow() {
        if (byId.size > 100) {
            val comparator = TimeStampComparator()
            // The sort is stable, so ties keep byId order. With 103 entries, the 3 oldest are
            // dropped.
            val keep = byId.values.sortedWith(comparator).take(100).toSet()
            val toDrop = byId.values.filterNot(keep::contains).toList()
            toDrop.forEach { s ->
                byId.remove(s.localId)
                byKey.remove(s.sessionId)
            }
        }
    }
}
