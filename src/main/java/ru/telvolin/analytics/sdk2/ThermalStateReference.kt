/*
 * Suspending callable that returns the cache's current thermal state, possibly null.
 */
package ru.telvolin.analytics.sdk2

internal class ThermalStateReference(private val manager: ContextDataCache) :
    suspend () -> String? {

    override suspend fun invoke() = manager.fetchThermalState()
}
