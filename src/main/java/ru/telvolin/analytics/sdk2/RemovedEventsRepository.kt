/*
 * Reads and stores SessionWithRemovedEvent records through a ChunkWriter, converting them to and
 * from stored entities. Every error is logged and swallowed.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger

internal class RemovedEventsRepository(
    private val sessionWithRemovedEcommerceDao: ChunkWriter
) : ProcessorFrequencySource {

    /**
     * On any failure this returns an empty list, so callers cannot tell an error from having no
     * records.
     */
    override suspend fun fetchModel(): List<SessionWithRemovedEvent> {
        return try {
            sessionWithRemovedEcommerceDao.flushChunks().map { it.toUaRecord() }
        } catch (e: Throwable) {
            Logger.v("MA_SESSION", "RemovedEvents get all error:$e")
            emptyList()
        }
    }

    override suspend fun insert(list: List<SessionWithRemovedEvent>) {
        try {
            // The records are mapped into a new ArrayList of entities, and a failed write is
            // dropped after logging.
            sessionWithRemovedEcommerceDao.appendAllChunks(list.mapTo(ArrayList()) { it.toEntity() })
        } catch (e: Throwable) {
            Logger.v("MA_SESSION", "RemovedEvents remove by id error:$e")
        }
    }
}
