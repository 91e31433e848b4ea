/*
 * Invoking the adapter suspends until the wrapped cache's fetchScreenData returns its result.
 */
package ru.telvolin.analytics.sdk2

// Bound reference to [ContextDataCache.fetchScreenData].
internal class FetchScreenDataAdapter(private val receiver: ContextDataCache) {
    suspend operator fun invoke() = receiver.fetchScreenData()
}
