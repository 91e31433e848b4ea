package ru.telvolin.analytics.sdk2

/**
 * The default bounds, in seconds, of the delay between two attempts to send a batch: the first
 * retry waits [timeToFinalize], later ones double up to [backgroundTimeToFinalize].
 */
internal object FinalizeTimeouts {
    const val timeToFinalize: Long = 10L
    const val backgroundTimeToFinalize: Long = 600L
}
