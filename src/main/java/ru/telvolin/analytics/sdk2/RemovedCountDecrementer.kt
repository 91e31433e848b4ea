/*
 * Passes the stored id list to decrementRemovedCount and returns its result.
 */
package ru.telvolin.analytics.sdk2

internal class RemovedCountDecrementer(private val dao: SessionRemovedEventDaoImpl, private val alreadySent: java.util.ArrayList<Long>) {
    suspend operator fun invoke() = dao.decrementRemovedCount(alreadySent)
}
