/*
 * Measures frame rendering per activity instance through lifecycle callbacks. On create, start or
 * resume, a FrameBatcher is started under a string key built from the activity. On stop or
 * destroy, the batcher is removed, stopped, and its stats are reported. reportFrameStats turns the
 * counts into percentages on a new coroutine and passes them to trackScreen only when a percentage
 * is above zero.
 */
package ru.telvolin.analytics.sdk2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk2.logger.Logger

class ScreenMetricsCallbacks(
    private val dispatchers: DispatcherProvider,
    private val trackerController: AnalyticsTracker
) : Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by the string form of the PackageIdentity from toScreenKey. The map is touched only
     * from the lifecycle callbacks and is not synchronized.
     */
    private val collectors = mutableMapOf<String, FrameBatcher>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val key = activity.toScreenKey().toString()

        val collector = FrameBatcher(FrameInfoCallback(this, activity.toScreenKey()))
        collector.start()

        collectors[key] = collector
    }

    override fun onActivityStarted(activity: Activity) {
        val key = activity.toScreenKey()

        collectors[key.toString()]?.let { collector ->
            if (!collector.isScheduled) {
                collector.start()
            }
        } ?: run {
            val collector = FrameBatcher(FrameInfoCallback(this, key))
            collector.start().also {
                collectors[key.toString()] = collector
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val key = activity.toScreenKey()

        collectors[key.toString()]?.let { collector ->
            if (!collector.isScheduled) {
                collector.start()
            }
        } ?: run {
            val collector = FrameBatcher(FrameInfoCallback(this, key))
            collector.start().also {
                collectors[key.toString()] = collector
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        val screenKey = activity.toScreenKey()

        // Removing before reporting means stop and destroy report at most once. After a stop,
        // onActivityDestroyed finds nothing and reports nothing.
        collectors.remove(screenKey.toString())?.let { collector ->
            val frameStats = collector.stop()

            reportFrameStats(screenKey, frameStats)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        val screenKey = activity.toScreenKey()

        collectors.remove(screenKey.toString())?.let { collector ->
            val frameStats = collector.stop()

            reportFrameStats(screenKey, frameStats)
        }
    }

    fun reportFrameStats(screenInfo: PackageIdentity, frameStats: FrameBatcher.FrameStats) {
        // Destructured by position: the first component is read as slow frames, the second as
        // frozen frames, and the third is added into the divisor.
        val (rateFrames, renderFrames, totalFrames) = frameStats

        // Returns when both counts are zero. With non-negative counts, this also keeps the divisor
        // below above zero.
        if (rateFrames == 0 && renderFrames == 0) {
            return
        }

        // A new scope is made for each report and is not cancelled here, so the work outlives the
        // activity.
        val scope = CoroutineScope(
            Job() + dispatchers.getDefaultDispatcher()
        )

        scope.launch {
            // Shadows the destructured value. For counts 5, 2 and 93 the sum is 100, which gives
            // jankRate 5.0 and droppedRate 2.0.
            val totalFrames = rateFrames + renderFrames + totalFrames

            val jankRate = (rateFrames.toDouble() / totalFrames.toDouble()) * 100
            val droppedRate = (renderFrames.toDouble() / totalFrames.toDouble()) * 100

            Logger.d(
                "MA_PERFORMANCE",
                "Screen: ${screenInfo.name}, Slow Rendering: $jankRate%, Frozen Frames: $droppedRate%"
            )

            val map = mutableMapOf<String, String>()

            if (jankRate > 0) {
                // Formatted with the default locale, so 5.0 becomes "5.00", or "5,00" where a
                // comma is the decimal separator.
                map["ma_slow_frame_percent"] = String.format("%.2f", jankRate)
            }

            if (droppedRate > 0) {
                map["ma_frozen_frame_percent"] = String.format("%.2f", droppedRate)
            }

            // The screen fields are added only when at least one percentage was recorded.
            // Otherwise nothing is tracked.
            if (map.isNotEmpty()) {
                map["ma_screen_name"] = screenInfo.name
                map["ma_screen_package"] = screenInfo.packageName
                map["ma_screen_hash"] = screenInfo.hash

                val snapshot = MetricsSnapshot(screenInfo, map)

                trackerController.trackScreen(snapshot)
            }
        }
    }

    private companion object {

        /**
         * hashCode separates two instances of the same activity class, so each gets its own
         * collector key.
         */
        fun Activity.toScreenKey(): PackageIdentity {
            return PackageIdentity(
                name = this::class.java.simpleName,
                hash = hashCode().toString(),
                packageName = this.packageName
            )
        }
    }
}
