/*
 * Stores cached event sessions and their removed events; implementers supply saving, clearing and
 * lookup, and updateSession combines the first two.
 */
package ru.telvolin.analytics.sdk2

interface SessionRemovedEventStore {
    suspend fun saveSession(session: CachedEventEntity): Long

    suspend fun updateSession(session: CachedEventEntity) {
        saveSession(session)
        clearRemovedEvents()
    }

    suspend fun clearRemovedEvents()

    /** The stored events of these sessions. */
    suspend fun decrementRemovedCount(ids: ArrayList<String>): List<CachedEventEntity>
}
