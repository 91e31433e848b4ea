/*
 * Wraps the cache's fetchGaid call as a suspend function value.
 */
package ru.telvolin.analytics.sdk2

class FetchGaidFunction(private val receiver: ContextDataCache) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return receiver.fetchGaid()
    }
}
