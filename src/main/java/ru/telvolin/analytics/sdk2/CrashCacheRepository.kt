/*
 * Stores and reads events through the DAO. saveEvent wraps each event with its session sid and the
 * time from timeSource, and loadEvents unwraps the stored entries returned for the given session
 * ids.
 */
package ru.telvolin.analytics.sdk2

class CrashCacheRepository(
    private val timeSource: SystemCurrentTimeSource,
    private val cachedForCrashDao: SessionRemovedEventStore
) : EventStore {
    override suspend fun saveEvent(event: InternalEvent) {
        cachedForCrashDao.updateSession(
            CachedEventEntity(
                id = 0,
                sid = event.meta.session.sid,
                timeStamp = timeSource.now(),
                event = event
            )
        )
    }

    override suspend fun loadEvents(sessionIds: ArrayList<String>): List<InternalEvent> {
        return cachedForCrashDao.decrementRemovedCount(sessionIds).map { it.event }
    }
}
