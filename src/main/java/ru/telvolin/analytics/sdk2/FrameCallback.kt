package ru.telvolin.analytics.sdk2

import android.view.Choreographer

/**
 * Counts the frames drawn while [batcher] is scheduled: every frame, the slow ones (over 16 ms,
 * dropped) and the frozen ones (over 700 ms, jank), then asks for the next frame.
 */
class FrameCallback(private val batcher: FrameBatcher) : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        if (!batcher.isScheduled) return
        // The first frame only sets the start; durations are measured from the frame before.
        if (batcher.startTime != 0L) {
            val frameMillis = (frameTimeNanos - batcher.startTime) / 1_000_000
            batcher.totalFrames++
            if (frameMillis > SLOW_FRAME_MS) batcher.droppedFrames++
            if (frameMillis > FROZEN_FRAME_MS) batcher.jankFrames++
        }
        batcher.startTime = frameTimeNanos
        Choreographer.getInstance().postFrameCallback(this)
    }

    private companion object {
        const val SLOW_FRAME_MS = 16L
        const val FROZEN_FRAME_MS = 700L
    }
}
