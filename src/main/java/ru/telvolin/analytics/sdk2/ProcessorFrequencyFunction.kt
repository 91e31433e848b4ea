/*
 * Wraps the repository's processor-frequency fetch as a suspending no-argument function returning
 * its result.
 */
package ru.telvolin.analytics.sdk2

internal class ProcessorFrequencyFunction(private val receiver : PureAutoDataCacheRepositoryImpl) : suspend () -> Any? {

    override suspend fun invoke() : Any? = receiver.fetchAllCurrentProcessorFrequencies()
}
