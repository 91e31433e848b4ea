package ru.telvolin.analytics.sdk2.publicapi.performance

/**
 * A named time measure: start, then stop, reports the time between them; lastMeasure holds the
 * last measured duration in milliseconds (null until a stop follows a start).
 */
interface MTTrace {
    val name: String
    val lastMeasure: Long?

    fun start()

    fun stop()
}
