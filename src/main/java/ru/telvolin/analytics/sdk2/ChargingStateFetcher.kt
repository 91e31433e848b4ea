package ru.telvolin.analytics.sdk2

/**
 * Exposes the cached charging flag as a suspend function. The wrapped value may be null.
 */
internal class ChargingStateFetcher(
    private val contextDataCache: ContextDataCache,
) : suspend () -> CachedValue<Boolean?> {
    override suspend fun invoke(): CachedValue<Boolean?> = contextDataCache.fetchIsCharging()
}
