/*
 * Suspend function object that forwards its fixed sessionId and delta to appendWithOffset each
 * time it is invoked.
 */
package ru.telvolin.analytics.sdk2

@Suppress("ConstructorParameterNaming")
internal class SessionRemovedCountCoroutine(private val sessionDao: SessionRemovedEventDaoImpl,private val sessionId: String,private val delta: Int,) : suspend () -> Unit {
    override suspend fun invoke() {
        sessionDao.appendWithOffset(sessionId,delta)
    }
}
