package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * Logs a send failure under MA_NETWORK and can be passed directly wherever a (Throwable) -> Unit
 * is expected.
 */
object SendFailureLogger : (Throwable) -> Unit {

    fun logSendError(throwable: Throwable) {
        Logger.v(
            "MA_NETWORK",
            "Status send data error:$throwable"
        )
    }

    override fun invoke(throwable: Throwable) {
        logSendError(throwable)
    }
}
