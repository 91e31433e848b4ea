package ru.telvolin.analytics.sdk2

class CrashCacheRepository(
    private val timeSource: SystemCurrentTimeSource,
    private val cachedForCrashDao: SessionRemovedEventStore
) : EventStore {
    /**
     * Stamps each event with the current time and its session id before storing it.
     */
    override suspend fun saveEvent(event: InternalEvent) {
        cachedForCrashDao.updateSession(
            entity = CachedEventEntity(
                eventData = event,
                timeMs = timeSource.now(),
                sessionId = event.meta.session.id
            )
        )
    }

    /**
     * Returns payloads only; stored time and session id are dropped.
     */
    override suspend fun loadEvents(saIds: ArrayList<HighLevelAppMeta>): List<InternalEvent> {
        return cachedForCrashDao.decrementRemovedCount(saIds).map { it.eventData }
    }
}
