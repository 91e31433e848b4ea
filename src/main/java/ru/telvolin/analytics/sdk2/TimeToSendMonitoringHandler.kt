package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger

internal class TimeToSendMonitoringHandler(private val owner: EventEmitterImpl) : suspend (Boolean) -> Unit {

    /**
     * False values are ignored; true triggers one send, retried from a 1 s delay.
     */
    override suspend fun invoke(input: Boolean) {
        if (input) {
            Logger.v(owner.tag, "Time to send events")
            owner.sendWithRetry(initialDelaySeconds = 1L)
        }
    }
}
