/*
 * Callable wrapper that forwards to the cache's suspending fetchDeviceType.
 */
package ru.telvolin.analytics.sdk2

internal class DeviceTypeFetcher(private val receiver: ContextDataCache) {
    suspend operator fun invoke() = receiver.fetchDeviceType()
}
