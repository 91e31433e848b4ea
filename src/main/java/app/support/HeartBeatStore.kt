/*
 * Keeps per-day usage dates in a key-value store, one per-instance name built from a fixed prefix
 * and the persistence key, and hands back the dates of days other than today. drainHeartBeats
 * reads every entry, keeps the sets of date strings minus today's UTC date, then writes a value
 * built from the current time. updateLastUsedDate writes only when the stored date and the new one
 * fall on different UTC days. removeUserAgent finds the key whose set holds a user agent and
 * shrinks or deletes that set. All of these lock this instance, and Kotlin monitors are reentrant,
 * so the nested locks and the call to formatDate inside a lock do not block.
 */
package app.support

import app.tasks.ReadAllBlock
import app.tasks.ReadValueBlock
import app.tasks.WriteValueBlock

import android.content.Context

import app.ui.color.StringConcat

import ei.j_2

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import java.util.HashSet

import kotlinx.coroutines.runBlocking

internal class HeartBeatStore(context: Context, persistenceKey: String?) {
    @JvmField
    val store: db.c_2 =
        db.c_2(context, StringConcat.concat("FirebaseHeartBeat", persistenceKey))

    /**
     * Returns the stored heartbeats of every date except today.
     */
    @Throws(InterruptedException::class)
    fun drainHeartBeats(): ArrayList<a_2?> {
        val heartBeatInfos = ArrayList<a_2?>()
        synchronized(this)  {
            // Today's date is formatted the same way as the stored dates so that the string match
            // in remove works; for example, 0 ms gives "1970-01-01".
            val firstHeartBeatDate: String = formatDate(System.currentTimeMillis())
            val map = runBlocking(block = ReadAllBlock(store, null, 12)) as Map<*, *>
            for (entry in map.entries) {
                // Only entries whose value is a set are collected; entries of any other type are
                // skipped.
                if (entry.value is Set<*>) {
                    // The set is copied, so removing today's date does not change the set that was
                    // read from the store.
                    val currentEntries = HashSet(entry.value as Set<String?>)
                    // Today's date is left out.
                    currentEntries.remove(firstHeartBeatDate)
                    // A key whose only date was today adds nothing to the result.
                    if (!currentEntries.isEmpty()) {
                        heartBeatInfos.add(
                            a_2((entry.key as q3.c_2).a, ArrayList<String?>(
                                currentEntries))
                        )
                    }
                }
            }
            // This write happens after the loop, and it happens even when no dates were collected.
            val currentDate = System.currentTimeMillis()
            synchronized(this) {
                store.a(androidx.compose.foundation.text.b_2(currentDate, 4))
            }
        }
        // The result is empty when no key has a date other than today.
        return heartBeatInfos
    }

    /**
     * Day boundaries fall at UTC midnight, not local midnight: 86_399_999 ms gives "1970-01-01"
     * and 86_400_000 ms gives "1970-01-02".
     */
    @Synchronized
    fun formatDate(l: Long): String {
        return (Date(l)).toInstant()
            .atOffset(ZoneOffset.UTC)
            .toLocalDateTime()
            .format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    /**
     * Returns a value for the first key, in map iteration order, whose set holds an element
     * exactly equal to userAgent, or null if there is no such key; if several sets hold the agent,
     * iteration order decides which key wins.
     */
    fun findKeyForUserAgent(preferences: q3.b_2,
        userAgent: String): q3.c_2? {
        synchronized(this) {
            for (entry in preferences.a().entries) {
                if (entry.value is Set<*>) {
                    for (agent in (entry.value as Set<*>)) {
                        if (userAgent == agent as String) {
                            return j_2.Y((entry.key as q3.c_2).a)
                        }
                    }
                }
            }
        }
        return  null
    }

    @Synchronized
    fun removeUserAgent(preferences: q3.b_2, userAgent: String) {
        // Find the key that holds the user agent; return early if there is none.
        val key = findKeyForUserAgent(preferences, userAgent)
        if (key == null) {
            return
        }
        // The set is copied, and an empty default is used when the key has no value.
        val userAgents = HashSet(
            a.b_2.N(preferences, key, HashSet<String>()) as Collection<Any?>
        )
        userAgents.remove(userAgent)
        // An emptied set is never stored; the key is removed instead.
        if (userAgents.isEmpty()) {
            preferences.c(key)
        } else {
            preferences.e(key, userAgents)
        }
    }

    /**
     * For example, a stored 1000 ms and a new 2000 ms are both "1970-01-01", so this returns false
     * and writes nothing; a new value of 90_000_000 ms is on the next day, so it is written and
     * this returns true.
     */
    @Throws(InterruptedException::class)
    fun updateLastUsedDate(key: q3.c_2,
        date: Long): Boolean {
        synchronized(this) {
            val lastUsedDate = runBlocking(block = ReadValueBlock(store, key, null, 29)) as Long
            synchronized(this)  {
                if (formatDate(lastUsedDate)
                    == formatDate(date)) {
                    // No need to update. We already have a log for this day.
                    return false
                }
            }
            // Overwrite the date.
            runBlocking(block = WriteValueBlock(store, key, date, null, 18)) as q3.b_2
            return true
        }
    }

    /**
     * These are fixed keys shared by all instances.
     */
    companion object {
        @JvmField
        val GLOBAL_KEY = q3.c_2("fire-global")
        @JvmField
        val COUNT_KEY = q3.c_2("fire-count")
        @JvmField
        val LAST_USED_DATE_KEY = q3.c_2("last-used-date")
    }

}
