package ru.telvolin.analytics.sdk2

/**
 * A source of the current time in milliseconds: wall-clock in [SystemCurrentTimeSourceImpl],
 * elapsed realtime in [SystemElapsedTimeSource].
 */
interface SystemCurrentTimeSource {
    fun now(): Long
}
