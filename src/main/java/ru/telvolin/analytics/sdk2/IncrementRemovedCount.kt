/*
 * A suspend action that, when invoked, passes the session id and count to the DAO's appendChunk.
 */
package ru.telvolin.analytics.sdk2

internal class IncrementRemovedCount(
    private val dao: EcommerceSessionDao,
    private val sessionId: String,
    private val count: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        dao.appendChunk(sessionId, count)
    }
}
