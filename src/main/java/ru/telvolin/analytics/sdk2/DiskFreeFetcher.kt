/*
 * Wraps ContextDataCache.fetchDiskFree as a suspending no-argument function value that forwards
 * each call.
 */
package ru.telvolin.analytics.sdk2

internal class DiskFreeFetcher(private val receiver: ContextDataCache) :
    suspend () -> Any? {
    override suspend operator fun invoke(): Any? = receiver.fetchDiskFree()
}
