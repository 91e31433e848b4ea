/*
 * Queries the optional session storage for expiry at startTime plus one, ignoring the answer.
 */
package ru.telvolin.analytics.sdk2

class FileUriContinuation(
    private val reporter:LatencyReporter,
    private val startTime: Long,
    private val latencyTracker:SessionStorage? ) {
    suspend operator fun invoke() {
        latencyTracker?.isExpired(startTime+1)
    }
}
