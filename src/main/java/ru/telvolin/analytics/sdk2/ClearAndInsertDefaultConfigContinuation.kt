package ru.telvolin.analytics.sdk2

import java.util.ArrayList

/**
 * Wraps the DAO default call as a suspend lambda. The DAO and list are captured when it is
 * constructed.
 */
internal class ClearAndInsertDefaultConfigContinuation(
    private val dao: RemoteConfigDaoImpl,
    private val configs: ArrayList<RemoteConfig>,
) : suspend () -> Unit {
    // Вызывает реализацию метода по умолчанию из интерфейса DAO.
    override suspend fun invoke() {
        RemoteConfigDao.DefaultImpls.clearAndInsertDefaultConfigAll(dao, configs)
    }
}
