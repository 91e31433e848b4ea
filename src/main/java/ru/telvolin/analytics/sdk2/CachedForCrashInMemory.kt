/*
 * Keeps session entries in memory under two indexes, byId and byKey (by sid), which each change
 * updates together while holding the mutex. Saves and updates go through putEntry, which reuses
 * the id of an entry with the same sid. updateSession and clearRemovedEvents then trim the store
 * to the 100 newest entries, while saveSession never trims.
 */
package ru.telvolin.analytics.sdk2

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

public class CachedForCrashInMemory : SessionRemovedEventStore {

    private class TimeStampComparator : Comparator<CachedEventEntity> {
        override fun compare(o1: CachedEventEntity, o2: CachedEventEntity): Int {
            // Reversed order, so newer timeStamps sort first: 9 comes before 5.
            return o2.timeStamp.compareTo(o1.timeStamp)
        }
    }

    private val idCounter = AtomicLong(1L)
    private val byId = LinkedHashMap<Long, CachedEventEntity>() // localId -> session
    private val byKey = LinkedHashMap<String, CachedEventEntity>()
    private val mutex = Mutex()

    override suspend fun saveSession(session: CachedEventEntity): Long = mutex.withLock {
        putEntry(session)
    }

    override suspend fun updateSession(session: CachedEventEntity): Unit = mutex.withLock {
        putEntry(session)
        evictOverflow()
    }

    override suspend fun clearRemovedEvents(): Unit = mutex.withLock {
        evictOverflow()
    }

    override suspend fun decrementRemovedCount(keys: ArrayList<String>): ArrayList<CachedEventEntity> = mutex.withLock {
        // Each repeated key is looked up once, unknown keys are skipped, and nothing is changed.
        ArrayList(keys.toSet().mapNotNull { key -> byKey[key] })
    }

    private fun putEntry(session: CachedEventEntity): Long {
        var entry = session
        val existed = byKey[entry.sid]
        if (existed != null) {
            // Обновляем, но сохраняем тот же localId
            byId.remove(existed.id)
            entry = entry.copy(id = existed.id)
        } else if (entry.id == 0L) {
            // Zero marks an unassigned id, so the counter hands out 1, 2, 3 and so on.
            entry = entry.copy(id = idCounter.getAndIncrement())
        }
        byKey[entry.sid] = entry
        byId[entry.id] = entry
        return entry.id
    }

    // Keeps only the 100 newest entries by timeStamp
    private fun evictOverflow() {
        if (byId.size > 100) {
            val comparator = TimeStampComparator()
            // With 103 entries, the 100 newest are kept and the 3 oldest are dropped from both
            // maps.
            val keep = byId.values.sortedWith(comparator).take(100).toSet()
            val toDrop = byId.values.filterNot(keep::contains).toList()
            toDrop.forEach { s ->
                byId.remove(s.id)
                byKey.remove(s.sid)
            }
        }
    }
}
