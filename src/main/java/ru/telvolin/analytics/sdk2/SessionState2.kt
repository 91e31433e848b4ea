package ru.telvolin.analytics.sdk2

import errorlog.messageOf
import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * Доступ к удалённым событиям сессий через DAO.
 * Ошибки DAO логируются и не пробрасываются.
 */
class SessionState2(private val sessionWithRemovedEventDao: BatchWriter) : ProcessorFrequencySource {

    /**
     * Any DAO failure is logged and turned into an empty list, so callers cannot tell a failure
     * from having no data.
     */
    override suspend fun getAll() = runCatching {
        sessionWithRemovedEventDao.flush().map(RemovedEventEntity2::toSessionWithRemovedEvent)
    }.onFailure {
        Logger.v("MA_SESSION", "RemovedEvents get all error:".messageOf(it))
    }.getOrElse { emptyList() }

    /**
     * A failure is only logged. The caller gets no signal that nothing was written.
     */
    override suspend fun removeByIds(list: List<SessionWithRemovedEvent>) {
        runCatching {
            sessionWithRemovedEventDao.appendAll(list.map(SessionWithRemovedEvent::toRemovedEventEntity))
        }.onFailure {
            Logger.v("MA_SESSION", "RemovedEvents remove by id error:".messageOf(it))
        }
    }

}
