/*
 * Exposes the cache's IPv4/IPv6 lookup as a callable suspend function.
 */
package ru.telvolin.analytics.sdk2

internal class FetchIpV4V6Reference(private val receiver: PureAutoDataCache) :
    suspend () -> List<String> {
    override suspend fun invoke(): List<String> {
        return receiver.fetchIpV4V6()
    }
}
