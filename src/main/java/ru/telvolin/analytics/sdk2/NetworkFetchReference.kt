package ru.telvolin.analytics.sdk2

/**
 * A suspend function object that defers to receiver.fetchNetwork. A null result passes through.
 */
internal class NetworkFetchReference(private val receiver: ContextAutoDataCacheRepositoryImpl) :
    suspend () -> NetworkConnectionInfo? {
    override suspend fun invoke(): NetworkConnectionInfo? = receiver.fetchNetwork()
}
