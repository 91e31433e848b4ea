/*
 * Reads and writes records of events removed from sessions through BatchWriter, converting them
 * with the AppMetaSource mappers. Any failure is logged under MA_SESSION and not rethrown, so a
 * failed read returns an empty list.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * Доступ к удалённым событиям сессий через DAO.
 * Ошибки DAO логируются и не пробрасываются.
 */
class SessionsWithRemovedEventsRepositoryImpl(private val sessionWithRemovedEventDao: BatchWriter) : ProcessorFrequencySource {

    override suspend fun fetchModel() = runCatching {
        sessionWithRemovedEventDao.flush().map(AppMetaSource::toSessionWithRemovedEvent)
    }.onFailure {
        Logger.v("MA_SESSION", "RemovedEvents get all error:$it")
    }.getOrElse { emptyList() }

    override suspend fun insert(list: List<SessionWithRemovedEvent>) {
        runCatching {
            // Converts the list into a new ArrayList first; if appendAll throws, the error is only
            // logged.
            sessionWithRemovedEventDao.appendAll(list.mapTo(ArrayList(), SessionWithRemovedEvent::toAppMetaSource))
        }.onFailure {
            Logger.v("MA_SESSION", "RemovedEvents remove by id error:$it")
        }
    }

}
