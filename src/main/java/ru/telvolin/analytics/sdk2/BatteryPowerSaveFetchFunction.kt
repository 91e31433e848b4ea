/*
 * Adapts ContextDataCache.fetchLowPowerMode into a suspend function returning a nullable Boolean.
 */
package ru.telvolin.analytics.sdk2

class BatteryPowerSaveFetchFunction(private val receiver: ContextDataCache) : suspend () -> Boolean? {
    override suspend fun invoke(): Boolean? {
        return this.receiver.fetchLowPowerMode()
    }
}
