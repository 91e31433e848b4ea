/*
 * Suspend function object that returns whatever receiver.fetchOperator returns, each time it is
 * invoked.
 */
package ru.telvolin.analytics.sdk2

/** Suspend reference to [ContextDataCache.fetchOperatorData]. */
internal class OperatorDataFetchReference(
    private val receiver: ContextDataCache,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = receiver.fetchOperator()
}
