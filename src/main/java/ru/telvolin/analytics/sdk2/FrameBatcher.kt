/*
 * Counts total, dropped and jank frames while a Choreographer frame callback is posted, and
 * returns them as FrameStats when stopped. FrameCallback is given this batcher. stop reads and
 * resets the public counter fields, so calls are meant to pair as start then stop.
 */
package ru.telvolin.analytics.sdk2

import android.view.Choreographer

/**
 * Collects frame counters through [Choreographer] callbacks and returns them as [FrameStats] when stopped.
 */
class FrameBatcher(val flushFrames: FrameInfoCallback) {

    var isScheduled = false
    var startTime = 0L
    var totalFrames = 0
    var droppedFrames = 0
    var jankFrames = 0


    val frameCallback = FrameCallback(this)

    class FrameStats(
        private val droppedFrames: Int,
        private val jankFrames: Int,
        private val totalFrames: Int
    ) {
        fun getTotalFrames(): Int {
            return totalFrames
        }

        fun getDroppedFrames(): Int {
            return droppedFrames
        }

        fun getJankFrames(): Int {
            return jankFrames
        }

        // Destructured as (dropped, jank, total) by ScreenMetricsCallbacks.
        operator fun component1() = droppedFrames
        operator fun component2() = jankFrames
        operator fun component3() = totalFrames
    }

    fun start() {
        // The isScheduled guard keeps a repeated start from posting the callback twice. startTime
        // is reset to 0 on each new start.
        if (!isScheduled) {
            isScheduled = true
            startTime = 0L
            Choreographer.getInstance().postFrameCallback(frameCallback)
        }
    }

    fun stop(): FrameStats {
        // stop also works without a prior start. It returns the current counters, which are all
        // zero on a fresh batcher.
        isScheduled = false
        Choreographer.getInstance().removeFrameCallback(frameCallback)

        // The snapshot is taken before the reset below, so the returned stats keep this run's
        // counts while the next start begins from zero.
        val stats = FrameStats(
            droppedFrames = droppedFrames,
            jankFrames = jankFrames,
            totalFrames = totalFrames
        )

        // Reset counters
        totalFrames = 0
        droppedFrames = 0
        jankFrames = 0
        startTime = 0L

        return stats
    }
}
