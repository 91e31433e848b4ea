/*
 * Logs install referrer messages under one tag: as errors when a throwable is given, otherwise as
 * verbose.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.logger.Logger

internal object InstallReferrerLog {
    fun logMessage(msg: String, throwable: Throwable? = null) {
        throwable?.apply {
            Logger.e("MA_INSTALL", "InstallReferrerResponse:$msg", this)
        } ?: Logger.v("MA_INSTALL", "InstallReferrerResponse:$msg")
    }
}
