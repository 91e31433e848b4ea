/*
 * No-argument function value that returns the owner's timerModule value on each call.
 */
package ru.telvolin.analytics.sdk2

internal class SharedStateProvider(private val owner: AnalyticsComponents) :
    () -> ChunkedMessageSender {
    override fun invoke(): ChunkedMessageSender = owner.timerModule.value
}
