package app.cache.event

import TaggedHolder

import background.Background

import collections.ArrayUtils

import java.util.concurrent.ConcurrentHashMap

import jobs.NotifyJob

import removal.RemovalListener

import handlers.BaseApiService

import tasks.DispatchLambda
import app.tasks.SwitchFunction

import timing.Clock
import timing.DurationSource
import timing.TimeConverter

import util.CommonUtils

/**
 * A concurrent key-value cache with optional expiry after write or access and an
 * optional bound on its size.
 */
class LruStateCache(
    /**
     * Expiry after the last write. An infinite value disables it.
     */
    val writeTtlNanos: Long,
    /**
     * Expiry after the last read or write. An infinite value disables it.
     */
    val accessTtlNanos: Long,
    /**
     * The maximum number of entries. A negative value leaves the cache unbounded.
     */
    val maxSize: Long,
    /**
     * An optional listener. Events are only dispatched when it is set.
     */
    val removalListener: RemovalListener?,
) {
    /** Stores the [BoundedLruEntry]s by key. */
    val entries = Wrapper(0)
    /**
     * A maxSize of 0 still counts as bounded.
     */
    val bounded: Boolean = maxSize >= 0L
    val expireAfterWrite: Boolean = !DurationSource.isInfinite(writeTtlNanos)
    val expireAfterAccess: Boolean = !DurationSource.isInfinite(accessTtlNanos)
    val ops = TaggedHolder(6)

    /** Tracks entries by write time. */
    val writeOrder: EntryIndex? = if (expireAfterWrite) EntryIndex() else null

    /** Tracks entries by access time. */
    val accessOrder: EntryIndex? = if (expireAfterAccess || bounded) EntryIndex() else null

    fun drainQueues() {
        // Only indexes whose expiry is enabled are drained; an access index kept just for the size
        // bound is skipped.
        for (tasks in ArrayUtils.nonNullList(arrayOf(if (expireAfterWrite) writeOrder else null, if (expireAfterAccess) accessOrder else null))) {
            tasks.execute(DispatchLambda(2, tasks, this))
        }
    }

    /**
     * Retrieves a value from the cache, or returns null if it's absent or expired.
     */
    fun get(key: Any): Any? {
        // An expired entry is never returned; drainQueues runs and the caller gets null as if
        // absent.
        val entry = entries.lookup(key) as BoundedLruEntry?
        return if (entry != null) {
            if (isExpired(entry)) {
                drainQueues()
                null
            } else {
                recordAccess(entry)
                entry.dataFlow.value
            }
        } else {
            null
        }
    }

    /**
     * && binds before ||, so the entry is expired when either enabled deadline is reached: an
     * access mark at 100 with a TTL of 50 expires from 150 on, inclusive.
     */
    fun isExpired(entry: BoundedLruEntry): Boolean =
        expireAfterAccess &&
            !DurationSource.isNegative(TimeConverter.elapsedNow((entry.errorFlow.value as TimeConverter).plus(accessTtlNanos).reading)) ||
            expireAfterWrite &&
            !DurationSource.isNegative(TimeConverter.elapsedNow((entry.stateFlow.value as TimeConverter).plus(writeTtlNanos).reading))

    fun notifyRemoval(event: ActionEvent) {
        if (removalListener != null) {
            // Dispatch is asynchronous and skipped entirely without a listener.
            Background.launch(NotifyJob(event, null, 21))
        }
    }

    /**
     * Inserts or updates a value in the cache.
     */
    fun put2(key: Any, value: Any) {
        drainQueues()

        val currentEntry = entries.lookup(key) as BoundedLruEntry?
        val currentValue = currentEntry?.dataFlow?.value

        // An existing entry is updated in place, keeping its object; a new one starts with both
        // marks at the same instant.
        if (currentEntry != null) {
            recordWrite(currentEntry)
            currentEntry.dataFlow.value = value
        } else {
            val now = TimeConverter(Clock.markNow())
            val newEntry = BoundedLruEntry(key, CommonUtils.atomicOf(value), CommonUtils.atomicOf(now), CommonUtils.atomicOf(now))
            recordWrite(newEntry)
            (entries.value as ConcurrentHashMap<Any, Any>)[key] = newEntry
        }

        // A prior value produces an update event carrying old and new values; otherwise a creation
        // event.
        notifyRemoval(if (currentValue != null) {
            CacheUpdatedEvent(key, currentValue, value)
        } else {
            CacheCreatedEvent(key, value)
        })

        val order = accessOrder
        if (bounded) {
            checkNotNull(order)
            // Repeats until the map holds at most maxSize entries, evicting through the access
            // index.
            while ((entries.value as ConcurrentHashMap<*, *>).size > maxSize) {
                order.execute(SwitchFunction(this, 2))
            }
        }
    }

    fun recordAccess(entry: BoundedLruEntry) {
        if (expireAfterAccess) {
            // Moves the access mark to the current time.
            val mark = entry.errorFlow.value as TimeConverter
            val cell = entry.errorFlow
            while (true) {
                val current = cell.value
                // mark plus the time elapsed since mark equals now; the loop retries until the
                // swap succeeds.
                if (cell.compareAndSet(current, mark.plus(TimeConverter.elapsedNow(mark.reading)))) break
            }
        }
        // Added even without access expiry, because a bounded cache evicts by this order.
        accessOrder?.add(entry)
    }

    fun recordWrite(entry: BoundedLruEntry) {
        if (expireAfterAccess) {
            // Moves the access mark to the current time.
            val mark = entry.errorFlow.value as TimeConverter
            val cell = entry.errorFlow
            while (true) {
                val current = cell.value
                if (cell.compareAndSet(current, mark.plus(TimeConverter.elapsedNow(mark.reading)))) break
            }
        }
        if (expireAfterWrite) {
            // Moves the write mark to the current time.
            val mark = entry.stateFlow.value as TimeConverter
            val cell = entry.stateFlow
            while (true) {
                val current = cell.value
                if (cell.compareAndSet(current, mark.plus(TimeConverter.elapsedNow(mark.reading)))) break
            }
        }
        accessOrder?.add(entry)
        writeOrder?.add(entry)
    }
}
