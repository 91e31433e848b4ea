/*
 * Detects stretches of low frame rate through a Choreographer callback that reposts itself after
 * each frame while enabled. On each frame, the elapsed-realtime gap since the previous frame
 * becomes a frames-per-second value. A value below config.lowestFps is collected and opens a dip.
 * The first frame back at or above that threshold closes the dip, logs the activity, average rate
 * and duration, and empties the list. The enabled and appInBackground delegates start and stop the
 * callbacks.
 */
package frameskip

import android.os.SystemClock
import android.view.Choreographer
import lifecycle.ActivityLifecycleTracker
import logging.AuthScreen
import metrics.MetricsConfig

/**
 * Measures the time between frames and flags gaps where the frame-rate falls below
 * a certain threshold.
 *
 * This class is useful for detecting frame skips.
 */
class FrameSkipMonitor(
    val config: MetricsConfig,
    val lifeCycle: ActivityLifecycleTracker,
) : Choreographer.FrameCallback {
    val choreographer: Choreographer = Choreographer.getInstance()

    var enabled: Boolean by ToggleObserver(this, 0)

    var appInBackground: Boolean by ToggleObserver(this, 1)

    val frameRates = mutableListOf<Long>()

    var dipActive = false
    var lastFrameTime: Long? = null
    var dipStartTime = 0L

    var dipDuration = 0L

    override fun doFrame(frameTimeNanos: Long) {
        val now = if (lastFrameTime != null) {
            val thisFrameTime = SystemClock.elapsedRealtime()
            val frameTime = thisFrameTime - lastFrameTime!!
            // Uses integer division, so a 40 ms gap gives 1000 / 40 = 25 fps. A zero gap counts as
            // config.maxFps, which avoids dividing by zero.
            val frameRate = if (frameTime == 0L) config.maxFps.toLong() else 1000 / frameTime
            if (frameRate.toInt() < config.lowestFps) {
                frameRates.add(frameRate)
                if (!dipActive) {
                    dipStartTime = System.currentTimeMillis()
                    dipActive = true
                }
            } else {
                if (dipActive) {
                    dipDuration = System.currentTimeMillis() - dipStartTime
                    dipActive = false

                    val avgFrameRate = frameRates.average().toLong()
                    // The log is skipped when the truncated average is 0, as happens when every
                    // gap in the dip exceeded one second.
                    if (avgFrameRate != 0L) {
                        val activityName = lifeCycle.activityName ?: ""

                        AuthScreen.logEvent(
                            "FrameDip detected with: `activityName` $activityName, " +
                                "`avgFrameRate` $avgFrameRate with duration: $dipDuration & " +
                                "startTime: $dipStartTime",
                        )
                    }
                    frameRates.clear()
                }
            }
            SystemClock.elapsedRealtime()
        } else {
            SystemClock.elapsedRealtime()
        }
        lastFrameTime = now

        // Without this repost, doFrame would run only once. Clearing enabled ends the loop after
        // the current frame.
        if (enabled) {
            choreographer.postFrameCallback(this)
        }
    }
}
