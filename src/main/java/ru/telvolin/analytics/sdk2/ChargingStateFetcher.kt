/*
 * Exposes the cached charging state as a suspend function, returning fetchIsCharging's result
 * unchanged.
 */
package ru.telvolin.analytics.sdk2

internal class ChargingStateFetcher(
    private val contextDataCache: ContextDataCache,
) : suspend () -> Boolean? {
    override suspend fun invoke(): Boolean? = contextDataCache.fetchIsCharging()
}
