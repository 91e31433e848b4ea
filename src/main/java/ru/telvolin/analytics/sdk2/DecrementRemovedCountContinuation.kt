package ru.telvolin.analytics.sdk2

import java.util.ArrayList

/**
 * Wraps the DAO default call as a suspend lambda. The DAO and ids are captured when it is
 * constructed.
 */
internal class DecrementRemovedCountContinuation(
    private val dao: EcommerceSessionDao,
    private val ids: ArrayList<String>,
) : suspend () -> Unit {
    // Вызывает реализацию метода по умолчанию из интерфейса DAO.
    override suspend fun invoke() {
        SessionWithRemovedEcommerceDao.DefaultImpls.decrementRemovedCount(dao, ids)
    }
}
