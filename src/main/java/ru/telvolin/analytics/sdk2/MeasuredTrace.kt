/*
 * Times a named trace with the monotonic elapsed-realtime clock. start records a nanosecond
 * timestamp, and stop converts the elapsed time to milliseconds, stores it in lastMeasure and
 * reports a Stop result to the callback. A stop without a preceding start reports an Error result
 * instead. Both timestamps are cleared after every stop, so each measurement needs its own start.
 */
package ru.telvolin.analytics.sdk2

import android.os.SystemClock
import ru.telvolin.analytics.sdk2.publicapi.performance.MTTrace

internal class MeasuredTrace(
    override val name: String,
    private val actions: (TraceResult) -> Unit,
) : MTTrace {

    private var startNanos: Long? = null
    private var endNanos: Long? = null
    override var lastMeasure: Long? = null
        private set

    override fun start() {
        startNanos = SystemClock.elapsedRealtimeNanos()
    }

    override fun stop() {
        endNanos = SystemClock.elapsedRealtimeNanos()
        val start = startNanos
        val end = endNanos
        if (start != null && end != null) {
            val lastMeasureElapsed = nanosToMillis(end - start)
            lastMeasure = lastMeasureElapsed
            actions(TraceResult.Stop(name, lastMeasureElapsed))
        } else {
            reportStopWithoutStart()
        }
        endNanos = null
        startNanos = null
    }

    private fun reportStopWithoutStart() {
        val exception = IllegalStateException("Trace $name was stopped without start")
        actions(
            TraceResult.Error(
                name = name,
                error = exception,
            )
        )
    }
}
