/*
 * Turns receiver.fetchNetwork into a suspend function value that calls it on each invoke.
 */
package ru.telvolin.analytics.sdk2

internal class NetworkFetchReference(private val receiver: ContextDataCache) :
    suspend () -> NetworkData? {
    override suspend fun invoke(): NetworkData? = receiver.fetchNetwork()
}
