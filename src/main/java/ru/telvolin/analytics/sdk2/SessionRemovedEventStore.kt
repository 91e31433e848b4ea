package ru.telvolin.analytics.sdk2

interface SessionRemovedEventStore {
    suspend fun saveSession(session: CachedEventEntity)

    /**
     * Order matters: the session is saved before removed events are cleared.
     */
    suspend fun updateSession(session: CachedEventEntity) {
        saveSession(session)
        clearRemovedEvents()
    }

    suspend fun clearRemovedEvents()

    suspend fun decrementRemovedCount(ids: ArrayList<Long>)
}
