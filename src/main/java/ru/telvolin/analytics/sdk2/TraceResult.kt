/*
 * Outcome that MeasuredTrace reports: a stop with its elapsed milliseconds, or an error.
 */
package ru.telvolin.analytics.sdk2

internal sealed class TraceResult {
    data class Stop(val name: String, val lastMeasure: Long) : TraceResult()
    data class Error(val name: String, val error: IllegalStateException) : TraceResult()
}
