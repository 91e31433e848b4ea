/*
 * Suspending function object that forwards each call to receiver.fetchOaid.
 */
package ru.telvolin.analytics.sdk2

/* synthetic class */
class FetchOaidReference(private val receiver: ContextDataCache) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return receiver.fetchOaid()
    }
}
